package cn.ellerex.jianantong.fragment;

 /**
  * Makes the same submit call as SubmitRectifyRunnable, and also needs four entries in
  * contentIdParts.
  */
 class SubmitRectifySecondRunnable implements Runnable {
		final PendingRectifySelfCheckCompleteFragment fragment;

		SubmitRectifySecondRunnable(PendingRectifySelfCheckCompleteFragment fragment) {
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
