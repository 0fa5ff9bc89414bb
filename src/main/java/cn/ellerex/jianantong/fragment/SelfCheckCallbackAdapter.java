/*
 * PathCallback for the self-check add fragment; onPathSelected takes no action on the path it
 * receives.
 */
package cn.ellerex.jianantong.fragment;

class SelfCheckCallbackAdapter implements PathCallback {

	final ProjectSelfCheckAddFragment fragment;

	SelfCheckCallbackAdapter(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPathSelected(String path) {
	}

}
