package cn.ellerex.jianantong.fragment;

 /**
  * Loads the self-check records of the rectify. contentIdParts must have at least four entries.
  */
 class CompleteSelfCheckRecordsLoader implements Runnable {
		final PendingRectifySelfCheckCompleteFragment fragment;

		CompleteSelfCheckRecordsLoader(PendingRectifySelfCheckCompleteFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// With fewer than four entries this throws ArrayIndexOutOfBoundsException on the
			// running thread.
			fragment.requestHelper.getPendingRecifyDetailSelfRecords(
					fragment.contentIdParts[0],
					fragment.contentIdParts[1],
					fragment.contentIdParts[2],
					fragment.contentIdParts[3]);

		}
	}
