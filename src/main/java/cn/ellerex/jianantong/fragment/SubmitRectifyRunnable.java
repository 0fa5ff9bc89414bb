package cn.ellerex.jianantong.fragment;

 /**
  * Submits the rectify. contentIdParts must have at least four entries.
  */
 class SubmitRectifyRunnable implements Runnable {
		final PendingRectifySelfCheckCompleteFragment fragment;

		SubmitRectifyRunnable(PendingRectifySelfCheckCompleteFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			fragment.requestHelper.getPendingRecifyDetailSelfRecords(
					fragment.contentIdParts[0],
					fragment.contentIdParts[1],
					fragment.contentIdParts[2],
					fragment.contentIdParts[3]);

		}
	}
