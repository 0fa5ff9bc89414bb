/*
 * Positive-button callback for deleting one document: it reads the path at the stored position,
 * deletes the file and its database record, and updates the fragment's list and adapter.
 */
package cn.ellerex.jianantong.fragment;

import java.io.File;

import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.sqldb.LocalFilePathDao;

class FileDeleteConfirmListener implements PositiveCallback {

	final OfficeFileLongClickListener owner;
	private final int position;
	
	FileDeleteConfirmListener(OfficeFileLongClickListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onPositive() {
		if(owner.fragment.officeFilePaths != null){
        	String filePath = owner.fragment.officeFilePaths.get(position);

            File file = new File(filePath);
			// Only a regular, writable file is deleted; the toast confirms success only when the
			// database row was also removed.
			if (file != null && file.isFile() && file.canWrite()) {
				file.delete();
				if (LocalFilePathDao.deleteByPath(filePath)) {
					owner.fragment.showToast("删除成功");
				}
				
				// The list entry is dropped after the file is gone, and the adapter is invalidated
				// so the row disappears.
				owner.fragment.officeFilePaths.remove(position);
		    	if(owner.fragment.officeFileAdapter != null){
		    		owner.fragment.officeFileAdapter.notifyDataSetInvalidated();
		    	}
				
			} else {
				// On failure the database record is still removed, so the entry is not listed
				// again from the database.
				owner.fragment.showToast("删除失败");
				LocalFilePathDao.deleteByPath(filePath);
			}
		}
	}
}
