/*
 * Handler on the given looper that updates FeedbackFragment from message codes. Codes 256 and 257
 * both re-enable saving, and only 256 also clears the feedback input. Other codes are ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FeedbackHandler extends Handler{
    final FeedbackFragment fragment;

    FeedbackHandler(FeedbackFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

	public void handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                fragment.setSaveEnabled(true);
                fragment.feedbackInput.setText("");
                break;
            case 257:
                fragment.setSaveEnabled(true);
                break;
        }
	}	
}
