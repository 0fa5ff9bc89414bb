/*
 * PathCallback for the self-check detail fragment; onPathSelected takes no action on the path it
 * is given.
 */
package cn.ellerex.jianantong.fragment;

class DetailCallbackAdapter implements PathCallback {

	final ProjectSelfCheckDetailFragment fragment;

	DetailCallbackAdapter(ProjectSelfCheckDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPathSelected(String path) {
	}

}
