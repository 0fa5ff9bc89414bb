/*
 * A PathCallback for the detail fragment whose onPathSelected ignores the selected path entirely.
 */
package cn.ellerex.jianantong.fragment;

 class NoOpStringCallback implements PathCallback {
		final PendingRectifySSSDetailFragment fragment;

		NoOpStringCallback(PendingRectifySSSDetailFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onPathSelected(String selectedPath) {
		}
	}
