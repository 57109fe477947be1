/*
 * Handles a second-factor item sent in an intent extra during Android autofill authentication.
 * onCreate takes its d6 dependency from the application object, turns the TWO_FA_ITEM string into
 * a p_2 and passes its l field to m_2.a. When the intent also holds an AssistStructure and q's b()
 * returns true after a(), it returns an authentication result built from q's c field and the item,
 * then finishes.
 */
package co.valrifen.android.oautofill.v2;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.content.Intent;
import android.os.Bundle;
import android.view.autofill.AutofillManager;

import b.b.k.l_2;

import co.valrifen.android.MykiApp;

import d.a.a.j_2;
import d.a.a.l.d.d6;
import d.a.a.r.a.m_2;
import d.a.a.r.a.p_2;
import d.a.a.r.a.q;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TwoFaHandlerActivity extends l_2 {

    @Inject
    public d6 dependency;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Filled by hand before its first use below; super.onCreate runs only at the end of this
        // method.
        dependency = ((j_2) MykiApp.a(this).b).g.get();
        Intent intent = getIntent();
        p_2 twoFaItem;

        if (intent != null) {
            String extraTwoFaItem = intent.getStringExtra("TWO_FA_ITEM");
            if (extraTwoFaItem != null) {
                twoFaItem = new e.h.e.j_2().a(extraTwoFaItem, p_2.class);
                // Runs whether or not an AssistStructure is present.
                m_2.a(this, dependency, twoFaItem.l);
                try {
                    AssistStructure assistStructure = getIntent().getParcelableExtra(AutofillManager.EXTRA_ASSIST_STRUCTURE);
                    if (assistStructure != null) {
                        // Hand the 2FA item back to the autofill framework as the authentication result
                        Intent responseIntent = new Intent();
                        q structureParser2=new q(assistStructure, this);
                        structureParser2.a();
                        if(structureParser2.b()){
                            // The list always holds exactly one item, so get(0) is twoFaItem
                            // itself.
                            List<p_2> twoFaItems = new ArrayList<>();
                            twoFaItems.add(twoFaItem);
                            responseIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT,
                                    m_2.a(this, structureParser2.c, twoFaItems.get(0), true));
                            setResult(Activity.RESULT_OK, responseIntent);
                        }
                    }
                } catch (Exception e){
                    // Any failure building the response is passed here and finish() still runs;
                    // without setResult, Android reports RESULT_CANCELED.
                    p.a.a_2.a(e);
                }
                // Reached only when the extra exists; without it the activity is not finished
                // here.
                finish();
            }
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only defers to the superclass, so a new intent does not rerun the handling in onCreate.
        super.onNewIntent(intent);
    }
}
