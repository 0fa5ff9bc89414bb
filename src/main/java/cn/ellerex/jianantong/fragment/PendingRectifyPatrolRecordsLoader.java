/*
 * A Runnable that requests the pending-rectify self-records for the patrol fragment, passing the
 * first four contentIdParts entries.
 */
package cn.ellerex.jianantong.fragment;

class PendingRectifyPatrolRecordsLoader implements Runnable {
    final PendingRectifyCompPatrolFragment fragment;

    PendingRectifyPatrolRecordsLoader(PendingRectifyCompPatrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // contentIdParts needs at least four elements, or this throws
        // ArrayIndexOutOfBoundsException.
        fragment.requestHelper.getPendingRecifyDetailSelfRecords(fragment.contentIdParts[0],
                fragment.contentIdParts[1], fragment.contentIdParts[2], fragment.contentIdParts[3]);
    }
}
