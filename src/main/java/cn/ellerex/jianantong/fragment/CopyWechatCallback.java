/*
 * When a() runs, copies a fixed id string to the clipboard through CommonUtils and shows a toast
 * confirming the copy.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.CommonUtils;

// 微信复制成功
class CopyWechatCallback implements cn.refactor.lib.colordialog.e {
	final AboutUsFragment fragment;

	CopyWechatCallback(final AboutUsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a() {
		CommonUtils.copyToClipboard(fragment.getActivity(), "example_wechat_id");
		fragment.showToast("复制成功，可以去微信查找我们了");
	}
}
