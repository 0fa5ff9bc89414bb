package cn.ellerex.jianantong.fragment;

 /**
  * Makes the same records request as CompleteSelfCheckRecordsLoader, for the patrol branch, and
  * also needs four entries in contentIdParts.
  */
 class CompletePatrolRecordsLoader implements Runnable {
		final PendingRectifySelfCheckCompleteFragment fragment;

		CompletePatrolRecordsLoader(PendingRectifySelfCheckCompleteFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			// contentIdParts is read when this runs, not when it is constructed.
			fragment.requestHelper.getPendingRecifyDetailSelfRecords(
					fragment.contentIdParts[0],
					fragment.contentIdParts[1],
					fragment.contentIdParts[2],
					fragment.contentIdParts[3]);
		}
	}
