/*
 * Blood-pressure helpers that share static state. The constructor stores the Context, the
 * DatabaseHelper2 and Preferences singletons and a DateComparator, and getStatusColor, sortByDate,
 * saveServerBpData and SyncBpDataTask read them, so an instance must be built first. Plain
 * functions map two readings to levels or a value to a color, and group Alarm readings by calendar
 * day within one month to give daily averages or extremes. Sync runs off the UI thread: syncBpData
 * starts a SyncBpDataTask, which calls fetchServicePrices, then saveServerBpData for downloaded
 * records, then uploadUnsyncedBp.
 */
package com.taltator.rbpm.util;

import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.taltator.rbpm.R;
import com.taltator.rbpm.database.DatabaseHelper2;
import com.taltator.rbpm.model.Alarm;
import com.taltator.rbpm.model.DateRecord;
import com.taltator.rbpm.model.Reading;

public final class PressureUtils {
	/**
	 * SyncBpDataTask broadcasts this after it stores records downloaded from the server.
	 */
	Intent serviceDataIntent = new Intent("com.taltator.rbpm.normal.GetServiceDataEvent"); 
	/**
	 * These statics are shared by every instance, and each constructor call overwrites them, so
	 * the most recent Context wins.
	 */
	static Context context;
	static DatabaseHelper2 bpDatabase;
	private static Preferences prefs;
	/**
	 * Stays null until the first constructor call; sortByDate passes it to Collections.sort.
	 */
	private static DateComparator dateComparator = null;
	private Intent mutilAccountIntent = new Intent("com.taltator.rbpm.normal.getMutilAcountEvent");
	private Intent callExpertIntent = new Intent("com.taltator.rbpm.normal.getCallExperctEvent");

	public PressureUtils(Context context2) {
		context = context2;
		bpDatabase = DatabaseHelper2.getInstance(context2);
		dateComparator = new DateComparator(this);
		prefs = Preferences.getInstance(context2);
	}

	/**
	 * The status picks a scale and data picks a band on it. For example, status 3 with data 150
	 * gives orange. Under status 1 or 3, data of 0 or less matches no band, so it breaks out to
	 * the yellow default, as does any status outside 1 to 4. Needs the static context from the
	 * constructor.
	 */
	public static int getStatusColor(int data, int status) {
		switch (status) {
		case 1:
			if (data < 60 && data > 0)
				return context.getResources().getColor(R.color.green);
			else if (data >= 60 && data < 90) {
				return context.getResources().getColor(R.color.yellow);
			} else if (data >= 90 && data < 100) {
				return context.getResources().getColor(R.color.orange);
			} else if (data >= 100 && data < 110) {
				return context.getResources().getColor(R.color.red);
			} else if (data >= 110) {
				return context.getResources().getColor(R.color.purple);
			}
			break;
		case 2:
			if (data >= 60 && data <= 100) {
				return context.getResources().getColor(R.color.yellow);
			} else {
				return context.getResources().getColor(R.color.orange);
			}
		case 3:
			if (data < 90 && data > 0) {
				return context.getResources().getColor(R.color.green);
			} else if (data >= 90 && data < 140) {
				return context.getResources().getColor(R.color.yellow);
			} else if (data >= 140 && data < 160) {
				return context.getResources().getColor(R.color.orange);
			} else if (data >= 160 && data < 180) {
				return context.getResources().getColor(R.color.red);
			} else if (data >= 180) {
				return context.getResources().getColor(R.color.purple);
			}
			break;
		case 4:
			if (data >= 20 && data <= 60) {
				return context.getResources().getColor(R.color.yellow);
			} else {
				return context.getResources().getColor(R.color.orange);
			}
		}
		return context.getResources().getColor(R.color.yellow);
	}

	/**
	 * Sorts the given list in place and returns that same list, not a copy.
	 */
	public static ArrayList sortByDate(ArrayList arraylist) {
		Collections.sort(arraylist, dateComparator);
		return arraylist;
	}

	/**
	 * Keeps only readings whose time formats to the given month as year-dash-month, and emits one
	 * Alarm per calendar day with that day's mean systolic, diastolic and pulse. The first reading
	 * met for a day seeds the sums, and the other readings of that day are recorded by created
	 * timestamp in date so they do not start a day of their own.
	 */
	public static ArrayList getDailyAverages(ArrayList arraylist, String month) {
		ArrayList result = new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMM d");
		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM");
		ArrayList date = new ArrayList();
		for (Iterator it = arraylist.iterator(); it.hasNext();) {
			Alarm tb = (Alarm) it.next();
			if (sf2.format(tb.getTime().getTime()).equals(month)) {
				boolean hasCal = false;
				for (Iterator it2 = date.iterator(); it2.hasNext();) {
					Long l = (Long) it2.next();
					// A reading already folded into an earlier reading's day is skipped here.
					if (tb.getCreated() == l.longValue()) {
						hasCal = true;
						break;
					}
				}
				if (!hasCal) {
					String str1 = sdf.format(tb.getTime().getTime());
					Alarm temp = new Alarm();
					int systole = tb.getSystolic();
					int dia = tb.getDiastolic();
					int pulses = tb.getPulse();
					temp.setTime(tb.getTime());
					temp.setCreated(tb.getCreated());
					int k = 1;
					for (Iterator it3 = arraylist.iterator(); it3.hasNext();) {
						Alarm tb2 = (Alarm) it3.next();
						String str2 = sdf.format(tb2.getTime().getTime());
						Logger.info("pressuUtil", "dateStr1: " + str1 + " dateStr2: " + str2);
						// The date string includes the year, so a match is always in the same
						// month. Readings that share the seed's created value are not added again.
						if(str1.equals(str2) && tb.getCreated() != tb2.getCreated()){
							k++;
							systole += tb2.getSystolic();
							dia += tb2.getDiastolic();
							pulses += tb2.getPulse();
							date.add(tb2.getCreated());
						}
			
					}
					// Integer division truncates: systolic readings of 120 and 121 give 241 / 2 =
					// 120.
					if (k > 1) {
						systole /= k;
						dia /= k;
						pulses /= k;
					}
					temp.setDiastolic(dia);
					temp.setSystolic(systole);
					temp.setPulse(pulses);
					Logger.info("pressuUtil", "dia: " + dia + " sys: " + systole + " tb.getTrackerID() " + tb.getCreated() + " ");
					result.add(temp);
				}
			}
		}
		return result;
	}

	/**
	 * Works like getDailyAverages but records each day's min and max of one measure: type 106 uses
	 * diastolic, 107 uses pulse, and 105 uses systolic. For any other type, min and max both stay
	 * at the seed reading's systolic, because the loop updates nothing.
	 */
	public static ArrayList getDailyExtremes(ArrayList arraylist, String month, int type) {
		ArrayList result = new ArrayList();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy MMM d");
		SimpleDateFormat sf2 = new SimpleDateFormat("yyyy-MM");
		ArrayList date = new ArrayList();
		for (Iterator it = arraylist.iterator(); it.hasNext();) {
			Alarm tb = (Alarm) it.next();
			if (sf2.format(tb.getTime().getTime()).equals(month)) {
				boolean hasCal = false;
				for (Iterator it2 = date.iterator(); it2.hasNext();) {
					Long l = (Long) it2.next();
					if (tb.getCreated() == l.longValue()) {
						hasCal = true;
						break;
					}
				}
				if (!hasCal) {
					String str1 = sdf.format(tb.getTime().getTime());
					DateRecord dr = new DateRecord();
					int max = tb.getSystolic();
					int min = tb.getSystolic();
					if (type == 106) {
						max = tb.getDiastolic();
						min = tb.getDiastolic();
					} else if (type == 107) {
						max = tb.getPulse();
						min = tb.getPulse();
					}
					dr.setDate(tb.getTime());
					dr.setTimestamp(tb.getCreated());
					for (Iterator it3 = arraylist.iterator(); it3.hasNext();) {
						Alarm tb2 = (Alarm) it3.next();
						String str2 = sdf.format(tb2.getTime().getTime());
						if (str1.equals(str2) && tb.getCreated() != tb2.getCreated()) {
							if (type == 105) {
								if (min > tb2.getSystolic()) {
									min = tb2.getSystolic();
								}
								if (max < tb2.getSystolic()) {
									max = tb2.getSystolic();
								}
							}
							if (type == 106) {
								if (min > tb2.getDiastolic()) {
									min = tb2.getDiastolic();
								}
								if (max < tb2.getDiastolic()) {
									max = tb2.getDiastolic();
								}
							} else if (type == 107) {
								if (min > tb2.getPulse()) {
									min = tb2.getPulse();
								}
								if (max < tb2.getPulse()) {
									max = tb2.getPulse();
								}
							}
							// Marks the reading as used so it does not seed a second record for
							// the same day.
							date.add(tb2.getCreated());
						}
					}
					dr.setMax(max);
					dr.setMin(min);
					Logger.info("pressuUtil", "max: " + max + " min: " + min + " --tb.getTrackerID() "
							+ tb.getCreated() + " ");
					result.add(dr);
				}
			}
		}
		return result;
	}

	/**
	 * Expects an object whose "json" array holds one record per element, and inserts each record
	 * for userId through the shared database helper.
	 */
	public static void saveServerBpData(String result, long userId) {
		try {
			JSONObject jsonObj = new JSONObject(result);
			JSONArray jsonArray = jsonObj.getJSONArray("json");
			if (jsonArray != null) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonobj = jsonArray.getJSONObject(i);
					String mTime = null, sys = null, dia = null, pul = null, map = null;
					String familyType = "";
					// getString throws when a key is absent, so each missing field is stored as an
					// empty string rather than skipping the record.
					try {
						mTime = jsonobj.getString("mTime");
					} catch (Exception e) {
						mTime = "";
					}
					try {
						sys = jsonobj.getString("sys");
					} catch (Exception e) {
						sys = "";
					}
					try {
						dia = jsonobj.getString("dia");
					} catch (Exception e) {
						dia = "";
					}
					try {
						pul = jsonobj.getString("pul");
					} catch (Exception e) {
						pul = "";
					}
					try {
						map = jsonobj.getString("map");
					} catch (Exception e) {
						map = "";
					}
					try {
						familyType = jsonobj.getString("familyType");
					} catch (Exception e) {
						familyType = "";
					}
					Logger.debug("PressureUtils", "insertBPToDBFromServer mTime: " + mTime);
					bpDatabase.insertBpRecord(mTime, sys, dia, pul, map, userId, familyType);
				}
			}
		} catch (Exception e2) {
			// A failure outside the per-field catches stops the loop; records already inserted
			// stay in the database.
			e2.printStackTrace();
		}
	}

	/**
	 * Puts x and y into bands 1 to 6, where any value of 0 or less also counts as band 1, then
	 * combines them. For example, x=130 and y=85 are both band 3, giving 3.
	 */
	public static int getCombinedBpLevel(int x, int y) {
		int xLevel, yLevel;
		int level = 1;
		// Compute x status
		if (x < 90 && x > 0)
			xLevel = 1;
		else if (x < 120 && x > 0) {
			xLevel = 2;
		} else if (x < 140 && x >= 120) {
			xLevel = 3;
		} else if (x < 160 && x >= 140) {
			xLevel = 4;
		} else if (x < 180 && x >= 160) {
			xLevel = 5;
		} else if (x >= 180) {
			xLevel = 6;
		} else
			xLevel = 1;
		// Compute y status
		if (y < 60 && y > 0)
			yLevel = 1;
		else if (y < 80 && y > 0) {
			yLevel = 2;
		} else if (!(y >= 90 || y < 80)) {
			yLevel = 3;
		} else if (y < 100 && y >= 90) {
			yLevel = 4;
		} else if (y < 110 && y >= 100) {
			yLevel = 5;
		} else if (y >= 110) {
			yLevel = 6;
		} else
			yLevel = 1;

		/*
		 * Compare x status with y status to determine which is worse.
		 */
		if (x >= 140 && y < 90) {
			level = 7;
		} else if (xLevel == yLevel && yLevel == 1) {
			level = 1;
		} else if (xLevel == yLevel && yLevel == 2) {
			level = 2;
		} else if (yLevel == 1 || xLevel == 1) {
			level = 8;
		} else {
			// Otherwise the higher band wins: x=165 (5) and y=95 (4) gives 5.
			if (xLevel < yLevel) {
				level = yLevel;
			} else {
				level = xLevel;
			}
		}
		return level;
	}

	/*
	 * Same levels as getCombinedBpLevel, without the special levels 7 and 8.
	 */
	public static int getBaseBpLevel(int x, int y) {
		int xLevel, yLevel;
		int level = 1;
		// Compute x status
		if (x < 90 && x > 0)
			xLevel = 1;
		else if (x < 120 && x > 0) {
			xLevel = 2;
		} else if (x < 140 && x >= 120) {
			xLevel = 3;
		} else if (x < 160 && x >= 140) {
			xLevel = 4;
		} else if (x < 180 && x >= 160) {
			xLevel = 5;
		} else if (x >= 180) {
			xLevel = 6;
		} else
			xLevel = 1;
		// Compute y status
		if (y < 60 && y > 0)
			yLevel = 1;
		else if (y < 80 && y > 0) {
			yLevel = 2;
		} else if (!(y >= 90 || y < 80)) {
			yLevel = 3;
		} else if (y < 100 && y >= 90) {
			yLevel = 4;
		} else if (y < 110 && y >= 100) {
			yLevel = 5;
		} else if (y >= 110) {
			yLevel = 6;
		} else
			yLevel = 1;

		/*
		 * Compare x status with y status to determine which is worse.
		 */
		if (xLevel == yLevel && yLevel == 1) {
			level = yLevel;
		} else if (xLevel == yLevel && yLevel == 2) {
			level = yLevel;
		} else {
			if (xLevel < yLevel) {
				level = yLevel;
			} else {
				level = xLevel;
			}
		}
		return level;
	}
	/**
	 * Builds a new list on each call, so a caller can change its copy without affecting later
	 * calls.
	 */
	public static ArrayList getStandardThresholds() {
		ArrayList thresholds = new ArrayList();
		thresholds.add(120);
		thresholds.add(80);
		thresholds.add(75);
		return thresholds;
	}

	public static ArrayList getAlternateThresholds() {
		ArrayList thresholds = new ArrayList();
		thresholds.add(121);
		thresholds.add(85);
		thresholds.add(74);
		return thresholds;
	}

	/**
	 * Also a new list per call, holding six values in this fixed order.
	 */
	public static ArrayList getPulseThresholds() {
		ArrayList thresholds = new ArrayList(); 
		thresholds.add(60); 
		thresholds.add(55);
		thresholds.add(50); 
		thresholds.add(190);
		thresholds.add(130);
		thresholds.add(140);
		return thresholds;
	}
	
	/**
	 * Returns right away; the sync itself runs on a new thread, and with no network nothing
	 * starts.
	 */
	public final void syncBpData() {
		if(!HttpUtil.isNetworkAvailable(context)){
			Logger.info("PressureUtils", "no network, synBPData cancel");
			return;
		}
		new Thread(new SyncBpDataTask(this)).start();
	}
	
	/**
	 * Synchronized on this instance, so overlapping calls run one after another. The request runs
	 * on the calling thread, which is the worker thread when SyncBpDataTask calls it.
	 */
	public final synchronized void fetchServicePrices(){
		if(!HttpUtil.isNetworkAvailable(context)){
			Logger.info("PressureUtils", "no network, sysServicePrice cancel");
			return;
		}
		String sysServicePriceMap= HttpUtil.postRequestEncoded("http://server.example/AppServices/rbpm/alipayAction.html?", "getServicePriceInfo", null);
		Logger.info("PressureUtils", "sysServicePrice reut: " + sysServicePriceMap);
		try {
			JSONObject jsonObject = new JSONObject(sysServicePriceMap);
			JSONArray jsonArray = jsonObject.getJSONArray("json");
			if(jsonArray==null) return;
			for(int i=0; i<jsonArray.length(); i++){
				JSONObject itemObject = jsonArray.getJSONObject(i);
				// A missing serviceField stays empty, so it matches neither name and the item is
				// ignored.
				String serviceField = "";
				try {
					serviceField = itemObject.getString("serviceField");
				} catch (Exception e) {
				}
				String servicePrice="";
				try {
					servicePrice = itemObject.getString("servicePrice");
				} catch (Exception e) {
				}
				Logger.info("PressureUtils", "serviceField="+serviceField+" servicePrice"+servicePrice);
				if(serviceField.equals("mutilAcount")){
					prefs.putString("GetMutilAcountPrice", servicePrice);
					float mutilAcountPrice = 0 ;
					// An unparseable price stays 0 and counts as zero. With the 0.005 limit,
					// "0.004" counts as zero but "0.01" does not. A non-zero price leaves the
					// stored flag as it was.
					try {
						mutilAcountPrice = Float.parseFloat(servicePrice);
					} catch (Exception e) {}
					if(mutilAcountPrice < 0.005F){
						prefs.putBoolean("mutilAcountPriceIsZero", true);
						context.sendBroadcast(mutilAccountIntent);
					}
				}else if(serviceField.equals("callExpert")){
					prefs.putString("GetCallExpertPrice", servicePrice);
					float price = 0 ;
					try {
						price = Float.parseFloat(servicePrice);
					} catch (Exception e) {}
					if(price < 0.005F){
						prefs.putBoolean("callExpertPriceIsZero", true);
						context.sendBroadcast(callExpertIntent);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}  
	
	/**
	 * Uploads each reading that the database reports as not yet uploaded, one request per reading,
	 * and marks a reading done only on a positive reply.
	 */
	public final synchronized void uploadUnsyncedBp(){
		List list = bpDatabase.getUnuploadedBp();
		Logger.debug("PressureUtils", "get unload bplist is size is  " + list.size());
		if(list == null || list.size() <= 0)return;
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
				Reading reading = (Reading) iter.next();
				// Read back with the crosswise mapping getUnuploadedBp fills the Reading with.
				int systolic = reading.getPulse();
				int diastolic = reading.getSystolic();
				int pulse = reading.getDiastolic();
				int map = reading.getRecordCount();
				int userId = reading.getMap();
				int userType = reading.getFlag();
				long trackerId = reading.getTime();
				String snNumber = reading.getLabel();
				String valuMap = "{'userId':'" + userId
						+ "','sys':'" + systolic + "','dia':'" + diastolic
						+ "','pul':'" + pulse + "','map':'" + map
						+ "','deviceInfo':'upload'" + ",'userType':'" + userType
						+ "','bpId':'" + trackerId + "'," + "'appType':'"
						+ AppConfig.appType + "'," + "'snNumber':'"
						+ snNumber + "'," + "'custType':'"
						+ AppConfig.custType	           
						+ "'}";
				Logger.info("PressureUtils", "uploadBPData12** valuMap: " + valuMap);
				String result = HttpUtil.postRequestEncoded("http://server.example/AppServices/rbpm/bpAction.html?", "addBP", valuMap);
				int upResult = 0;
				try {
					// A null or non-numeric reply leaves upResult at 0, so the reading stays
					// unmarked and is sent again on the next call.
					upResult = Integer.parseInt(result);// <=0,is fail,
				} catch (Exception e) {
					e.printStackTrace();
				}

				Logger.info("PressureUtils", "uploadBPData reut:" + result + " ** valuMap: " + valuMap);
				if (upResult > 0) {
					// The mark uses the value read from getTime, the same value sent as bpId.
					bpDatabase.setHasUpload(trackerId);
				}
		}	
	}
	
}
