/*
 * A Runnable that asks requestHelper for the pending-rectify self-records, using the first four
 * entries of contentIdParts as arguments.
 */
package cn.ellerex.jianantong.fragment;

class PendingRectifyNoPassRecordsLoader implements Runnable {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassRecordsLoader(PendingRectifyCompNoPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // contentIdParts must hold at least four elements, or this throws
        // ArrayIndexOutOfBoundsException.
        fragment.requestHelper.getPendingRecifyDetailSelfRecords(fragment.contentIdParts[0],
                fragment.contentIdParts[1], fragment.contentIdParts[2], fragment.contentIdParts[3]);
    }
}
