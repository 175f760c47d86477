/*
 * A dialog with a title, a body and two text buttons whose clicks go to a ProtocolDialogListener.
 * The caller fills the texts with setContent and calls enableLinks when the body carries clickable
 * spans. onLinkClick brings the dialog back after a link.
 */
package happy.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.zalveren.hz.paopao8.R;

/**
 * The privacy protocol: a title, a text with links, and disagree / agree buttons.
 */
public class ProtocolDialog extends Dialog {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView disagreeView;
    private final TextView agreeView;
    private ProtocolDialogListener listener;

    public interface ProtocolDialogListener {
        void onDisagree();

        void onAgree();
    }

    public ProtocolDialog(Context context, boolean cancelable) {
        super(context);
        // The layout must be set before the findViewById calls below, which return null without
        // it.
        setContentView(R.layout.dialog_protocol);
        // This one flag governs both the back button and taps outside the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        titleView = findViewById(R.id.protocol_title);
        contentView = findViewById(R.id.protocol_content);
        disagreeView = findViewById(R.id.protocol_disagree);
        agreeView = findViewById(R.id.protocol_agree);
        disagreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener may come after construction.
                // Neither button closes the dialog by itself.
                if (listener != null) {
                    listener.onDisagree();
                }
            }
        });
        agreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
    }

    public void setContent(String title, CharSequence content, String disagree, String agree) {
        titleView.setText(title);
        contentView.setText(content);
        disagreeView.setText(disagree);
        agreeView.setText(agree);
    }

    /**
     * Makes the links in the text clickable.
     */
    public void enableLinks() {
        // Without this movement method, ClickableSpans in the body are drawn but don't respond to
        // taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A link opened its page over the dialog; the dialog stays until it is answered.
     */
    public void onLinkClick() {
        // Does nothing while the dialog is still showing.
        if (!isShowing()) {
            show();
        }
    }

    public void setListener(ProtocolDialogListener listener) {
        this.listener = listener;
    }
}
