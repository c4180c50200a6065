/*
 * Checks under Robolectric that the numeric resource ids used directly in the app still name the
 * resources they are meant to. The first pass reads every name=id pair in PINNED and compares each
 * id's type and entry name. The rest uses some ids as the app does: two strings by their text, a
 * layout by the types of two child views, and a raw sound by its header bytes.
 */
package com.taltator.rbpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The code passes resource ids as numbers; public.xml must keep each one on its name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /** Every numeric resource id in the code, with the name it stands for. */
    private static final String PINNED = "color/gray=0x7f060014 drawable/diaoxiang=0x7f020040"
            + " drawable/uc_father=0x7f0200b7 drawable/uc_mother=0x7f0200ba drawable/uc_myself=0x7f0200bb"
            + " id/bpPluseBtn=0x7f0b0043 id/bpPluseTV=0x7f0b0042 layout/blood_press_pluse_dialog=0x7f030007"
            + " raw/chime=0x7f05000a string/begin_get_new_version=0x7f070097 string/bp_maiyacia_hight=0x7f0700a3"
            + " string/bp_maiyacia_low=0x7f0700a2 string/bp_maiyacia_normal=0x7f0700a4 string/bp_warning_0=0x7f070099"
            + " string/bp_warning_1=0x7f07009a string/bp_warning_2=0x7f07009b string/bp_warning_3=0x7f07009c"
            + " string/bp_warning_4=0x7f07009d string/bp_warning_5=0x7f07009e string/bp_warning_6=0x7f07009f"
            + " string/bp_warning_7=0x7f0700a0 string/bp_warning_8=0x7f0700a1 string/changeToAcountLogin=0x7f0700e8"
            + " string/changeToPhoneLogin=0x7f0700e7 string/change_image_error=0x7f07006c"
            + " string/change_image_successful=0x7f07006b string/day=0x7f070056 string/dialog_title=0x7f070095"
            + " string/get_date_beging=0x7f0700ba string/get_date_title=0x7f0700b9"
            + " string/init_data_processing=0x7f0700e2 string/login_by_phone_hint=0x7f0700e9"
            + " string/login_change_image=0x7f070043 string/login_failed_message=0x7f07003c"
            + " string/login_password_error_message=0x7f07003e string/login_start_message=0x7f07003b"
            + " string/login_title=0x7f070029 string/login_user_name_hint=0x7f070075"
            + " string/login_username_not_exit_message=0x7f07003d string/month=0x7f070054"
            + " string/network_is_unavailabe_str=0x7f07002e string/no_version=0x7f070098 string/ok_dialog=0x7f070028"
            + " string/phone_is_not_exit=0x7f0700ea string/user_cent_call_expert=0x7f07006e"
            + " string/username_error_str=0x7f07002b";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numericIdsResolveToTheirResources() throws Exception {
        Resources res = context.getResources();
        String[] entries = PINNED.split(" ");
        // Pins the entry count, so adding or dropping a pair in PINNED also means changing this
        // number.
        assertEquals(46, entries.length);
        for (String entry : entries) {
            String[] parts = entry.split("=");
            // Integer.decode accepts the 0x prefix. The hex text is also used as the failure
            // message, which identifies the entry that broke.
            int id = Integer.decode(parts[1]);
            // Comparing the type/entry name catches an id that still exists but now points to a
            // different resource.
            assertEquals(parts[1], parts[0], res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }

        // AddDrugAlertDateListener: month and day words after the numbers
        assertEquals("月", context.getText(2131165268).toString());
        // Looks strings up by their number, as the app does, and checks the text rather than just
        // the name.
        assertEquals("日", context.getText(2131165270).toString());

        // BloodPressActivity: advice dialog content with its text and close button
        View dialog = LayoutInflater.from(context).inflate(2130903047, null);
        // Only types are checked here: the inflated layout must contain a TextView and a Button
        // under these ids.
        assertTrue(dialog.findViewById(2131427394) instanceof TextView);
        assertTrue(dialog.findViewById(2131427395) instanceof Button);

        // BloodPressActivity: the chime is real audio
        try (InputStream in = context.getResources().openRawResource(2131034122)) {
            // The stream is closed by try-with-resources even when an assertion fails.
            byte[] head = new byte[4];
            // A single read must fill all four bytes, so a shorter resource fails at this point.
            assertEquals(4, in.read(head));
            // The file must open with the ASCII tag RIFF, so a placeholder or a non-RIFF file
            // fails.
            assertEquals("RIFF", new String(head, "US-ASCII"));
        }
    }
}
