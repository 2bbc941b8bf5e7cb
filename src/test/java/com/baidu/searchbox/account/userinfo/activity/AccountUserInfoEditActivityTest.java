/*
 * Checks the profile editor's row clicks: each row starts its field's editing screen with the
 * current value, and that screen, built from the started intent, shows it. The editor is built
 * fresh before every test, with its signature and gender fields set directly after setup. A last
 * test checks that the signature screen, with no signed-in account, closes without setting a
 * result.
 */
package com.baidu.searchbox.account.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user info editor hands each field to its own editing screen, which shows it. */
@RunWith(RobolectricTestRunner.class)
public class AccountUserInfoEditActivityTest {

    private Application app;
    /**
     * Rebuilt for every test; the rows take their values from its fields at click time.
     */
    private AccountUserInfoEditActivity editor;

    @Before
    public void openEditor() {
        app = RuntimeEnvironment.getApplication();
        BoxAccountManagerFactory.release();
        editor = Robolectric.buildActivity(AccountUserInfoEditActivity.class).setup().get();
        // What loadUserInfo reads from the stored profile.
        editor.mSignatureText = "hello there";
        // Gender 0 is the value that the gender test expects to show the female tick and hide the
        // male one.
        editor.mGender = 0;
    }

    @Test
    public void signatureRowOpensTheSignatureEditorWithTheSignature() {
        // Clicking the row starts the signature screen; the intent is then taken from the
        // application shadow and built into that screen.
        editor.signatureZone.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountUserSignatureActivity.class.getName(), next.getComponent().getClassName());
        AccountUserSignatureActivity page = Robolectric.buildActivity(AccountUserSignatureActivity.class, next).setup().get();
        assertEquals("hello there", ((TextView) page.findViewById(R.id.account_personnal_signature)).getText().toString());
    }

    @Test
    public void genderRowOpensTheGenderPageWithTheStoredGenderTicked() {
        editor.genderZone.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountUserGenderActivity.class.getName(), next.getComponent().getClassName());
        AccountUserGenderActivity page = Robolectric.buildActivity(AccountUserGenderActivity.class, next).setup().get();
        // Female ticked and male hidden is the expected outcome for the stored gender 0.
        assertEquals(View.VISIBLE, page.findViewById(R.id.personal_gender_female_selected).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.personal_gender_male_selected).getVisibility());
    }

    @Test
    public void changedSignatureIsNotSavedForASignedOutUser() {
        Intent intent = new Intent(app, AccountUserSignatureActivity.class).putExtra("extra_data_signature_key", "old");
        AccountUserSignatureActivity page = Robolectric.buildActivity(AccountUserSignatureActivity.class, intent).setup().get();
        // The text is changed before the static save helper runs, so a save that went through
        // would carry new rather than old.
        page.signatureEditText.setText("new");
        AccountUserSignatureActivity.saveSignatureFrom(page);
        // The screen closes either way, so only the result code shows whether a save happened.
        assertEquals(true, page.isFinishing());
        // No result: the caller keeps the old signature.
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
