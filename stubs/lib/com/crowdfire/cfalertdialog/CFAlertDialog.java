// Stands in for com.crowdfire.cfalertdialog.CFAlertDialog (alert dialog library, not served by any
// reachable registry): its Builder shows a plain android AlertDialog with the title, message and
// buttons it was given; a button runs its listener when pressed. Button colours, style and
// alignment are taken but not applied.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CFAlertDialog {

    public enum CFAlertStyle {
        NOTIFICATION
    }

    public enum CFAlertActionStyle {
        POSITIVE
    }

    public enum CFAlertActionAlignment {
        CENTER
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setDialogStyle(CFAlertStyle style) {
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle style,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
