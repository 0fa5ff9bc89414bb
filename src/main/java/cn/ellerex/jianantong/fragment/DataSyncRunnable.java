/*
 * Fetches a pending rectify's base info and then its detail info through the fragment's request
 * helper, passing the first two entries of params to both calls.
 */
package cn.ellerex.jianantong.fragment;

 class DataSyncRunnable implements Runnable {
		final PendingRectifySSSDetailFragment fragment;
		private final String[] params;

		DataSyncRunnable(PendingRectifySSSDetailFragment fragment,String[] params) {
			this.fragment = fragment;
			this.params =params;
		}

		@Override
		public void run() {
			fragment.requestHelper.getPendingRectifyBaseInfo(params[0], params[1]);
			fragment.requestHelper.getPendingRectifyDetailInfo(params[0], params[1]);
		}
	}
