/*
 * A PathCallback for the self-check completion fragment whose onPathSelected discards the given
 * path.
 */
package cn.ellerex.jianantong.fragment;

 class SelfCheckNoOpStringCallback implements PathCallback {
		final PendingRectifySelfCheckCompleteFragment fragment;

		SelfCheckNoOpStringCallback(
				PendingRectifySelfCheckCompleteFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPathSelected(String selectedPath) {
		}
	}
