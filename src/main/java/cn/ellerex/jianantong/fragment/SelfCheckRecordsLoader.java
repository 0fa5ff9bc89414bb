/*
 * Runnable that requests the pending-rectify self-check records through the fragment's request
 * helper, passing the first four entries of contentIdParts in order. The array must hold at least
 * four entries.
 */
package cn.ellerex.jianantong.fragment;

class SelfCheckRecordsLoader implements Runnable {
    final PendingRectifySelfCheckFragment fragment;

    SelfCheckRecordsLoader(PendingRectifySelfCheckFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {

		fragment.requestHelper.getPendingRecifyDetailSelfRecords(fragment.contentIdParts[0], fragment.contentIdParts[1], fragment.contentIdParts[2], fragment.contentIdParts[3]);

    }
}
