/*
 * Builds the privacy-consent dialog from a data-binding layout. The two bracketed titles inside
 * its text become clickable spans that forward to the PrivacyCallback. Consent is written to
 * PrivacyStore before the dialog closes and onAgree runs, so onAgree can already read it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meldelor.admodule.R;
import com.meldelor.admodule.databinding.DialogPolicyBinding;

import app.privacy.PrivacyCallback;
import app.store.PrivacyStore;

/** The app's shared dialogs. */
public class DialogUtils {

    /**
     * Non-cancelable consent dialog. The two titles in its text open the documents (the dialog stays
     * open); agree stores the consent, then closes and calls onAgree; disagree closes and calls
     * onDisagree.
     */
    public static Dialog showPrivacyDialog(Activity activity, PrivacyCallback callback) {
        DialogPolicyBinding binding = DialogPolicyBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity);
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCancelable(false);
        // A transparent window background leaves only the layout's own background visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String text = activity.getString(R.string.privacy_dialog_content);
        SpannableString content = new SpannableString(text);
        // Each title is searched for in the resource text, and the span covers exactly that
        // title's characters.
        link(content, text, "《用户协议》", callback::onOpenAgreement);
        link(content, text, "《隐私政策》", callback::onOpenPolicy);
        binding.tvContent.setText(content);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        binding.btnAgree.setOnClickListener(v -> {
            PrivacyStore.setAgreed(true);
            dialog.dismiss();
            callback.onAgree();
        });
        binding.btnDisagree.setOnClickListener(v -> {
            dialog.dismiss();
            callback.onDisagree();
        });
        dialog.show();
        // This runs after show(). The width is 300 dp in pixels, for example 900 at density 3.0,
        // and the height follows the content.
        int width = (int) (300 * activity.getResources().getDisplayMetrics().density);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private static void link(SpannableString content, String text, String title, Runnable action) {
        // If the title is absent, indexOf gives -1 and setSpan throws on the negative start. The
        // string resource must therefore contain both titles exactly.
        int start = text.indexOf(title);
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                action.run();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Only the colour is set, without calling super, so ClickableSpan's default
                // underline is not drawn.
                ds.setColor(0xFF016BF5);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
