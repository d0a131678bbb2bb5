/*
 * Opens TestActivity from the home screen's test card, checks its title, types Bangla text into
 * its input field, and checks that the back icon returns home and finishes the test screen.
 */
package com.pribeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.bangla.voice.typing.keyboard.R;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.MainActvity;
import com.pribeno.ini_bangla_banglakeyboard.ini_activity.TestActivity;

import org.junit.Test;

public class TestScreenTest extends AppTestSupport {

    @Test
    public void testScreenShowsItsTitleAndAFieldAndBackGoesHome() {
        goOffline();
        MainActvity home = home();
        home.findViewById(R.id.cd_test).performClick();
        TestActivity test = open(TestActivity.class, nextStarted(home));
        assertEquals("Test My Keyboard", test.titleView.getText().toString());
        // The field is reached as the second child of the ad view's parent, so reordering that
        // layout breaks this lookup.
        EditText field = (EditText) ((ViewGroup) test.findViewById(R.id.adView).getParent()).getChildAt(1);
        field.setText("আমার সোনার বাংলা");
        // The Bangla text must come back unchanged from the field.
        assertEquals("আমার সোনার বাংলা", field.getText().toString());

        test.findViewById(R.id.iv_back).performClick();
        assertEquals(MainActvity.class.getName(), nextStarted(test).getComponent().getClassName());
        assertTrue(test.isFinishing());
    }
}
