/*
 * Orders Alarm objects by getTime, ascending, for PressureUtils.sortByDate. A null Alarm, or one
 * without a time, sorts before every timed one, and two such entries compare equal.
 */
package com.taltator.rbpm.util;

import java.util.Comparator;

import com.taltator.rbpm.model.Alarm;

final class DateComparator implements Comparator {

    final PressureUtils owner;

    public final int compare(Object obj, Object obj1) {
        Alarm tb1 = (Alarm) obj;
        Alarm tb2 = (Alarm) obj1;
        if(tb1!=null && tb1.getTime()!=null){
        	if(tb2!=null && tb2.getTime()!=null){
        		return tb1.getTime().compareTo(tb2.getTime());
        	}
        	return 1;
        }
        return (tb2!=null && tb2.getTime()!=null)?-1:0;
    }

    DateComparator(PressureUtils pressureutils) {
        owner = pressureutils;
    }
}
