/*
 * Confirm callback for deleting one entry of the zip file list. It deletes the file at the saved
 * position from disk, removes its row from the local path table, drops the list entry and
 * refreshes the adapter.
 */
package cn.ellerex.jianantong.fragment;

import java.io.File;

import cn.ellerex.jianantong.dialog.PositiveCallback;
import cn.ellerex.jianantong.sqldb.LocalFilePathDao;

class FileDeleteAction implements PositiveCallback {
    /**
     * Index into host.fragment.zipFilePaths captured when the dialog was built. It must still
     * point at the same entry when the user confirms.
     */
    private final int position;
    final FileSearchResultLongClickListener host;

    FileDeleteAction(FileSearchResultLongClickListener host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onPositive() {
        // Entries in zipFilePaths are file paths.
        if(host.fragment.zipFilePaths != null){
            String s = host.fragment.zipFilePaths.get(position);
            File file = new File(s);
            // Only a writable regular file is deleted. Otherwise only the database row is removed,
            // a failure toast is shown and the list entry stays.
            if(file != null && file.isFile() && file.canWrite()){
                file.delete();
                // 删除数据库中对应的记录
                boolean isSuccess = LocalFilePathDao.deleteByPath(s);
                if(isSuccess){
                    host.fragment.showToast("删除成功");
                }
                // 更新视图
                host.fragment.zipFilePaths.remove(position);
                if(host.fragment.zipFileAdapter != null){
                    host.fragment.zipFileAdapter.notifyDataSetInvalidated();
                }
            }else{
                host.fragment.showToast("删除失败");
                // 删除数据库中的对应记录
                LocalFilePathDao.deleteByPath(s);
            }
        }
    }
}
