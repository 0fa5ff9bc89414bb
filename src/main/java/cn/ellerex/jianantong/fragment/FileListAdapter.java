/*
 * Builds the rows of a file-browser list from two parallel lists, display names and paths, sized
 * by the path list. Every icon bitmap is decoded once in the constructor and shared by all rows.
 * getView reuses rows through FileViewHolder. Each row shows either a navigation entry for a
 * sentinel name or the file's name with an icon picked from its type. updateData swaps in new
 * lists and invalidates the view.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.File;
import java.util.List;

class FileListAdapter extends BaseAdapter {

	final TaskCenterAddTaskAddFileFragment fragment;
	
	/**
	 * The name and path lists are kept by reference and must stay in step index by index, since
	 * getView reads both at the same position.
	 */
	public FileListAdapter(TaskCenterAddTaskAddFileFragment fragment, Context ctxParam, List fileNames, List filePaths) {
		this.fragment = fragment;
		context = ctxParam;
		this.fileNames = fileNames;
		this.filePaths = filePaths;

		// All icons are decoded here rather than in getView, so scrolling does no bitmap decoding.
		backRootIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_back_to_root);
		backUpIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_back_to_up);
		imageIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_image);
		audioIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_audio);
		videoIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_video);
		apkIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_apk);
		txtIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_txt);
		otherIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_others);
		folderIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_folder);
		zipIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_zip_icon);
		webIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.add_file_web_browser);
	}

	private Context context;
	private List<String> fileNames;
	private List<String> filePaths;
	private Bitmap backRootIcon;
	private Bitmap backUpIcon;
	private Bitmap imageIcon;
	private Bitmap audioIcon;
	private Bitmap videoIcon;
	private Bitmap apkIcon;
	private Bitmap txtIcon;
	private Bitmap otherIcon;
	private Bitmap folderIcon;
	private Bitmap zipIcon;
	private Bitmap webIcon;

	/**
	 * The old list objects are cleared in place before the references are replaced, so any other
	 * code holding those same objects also sees them emptied.
	 */
	public void updateData(List<String> newName,List<String> newPath){
		fileNames.clear();
	    filePaths.clear();
		fileNames = newName;
		filePaths = newPath;
		LogUtil.debug("test", "mFileNameList.size =" + fileNames.size()
				+ ",mFilePathList.size = " + filePaths.size());
	    // Invalidation makes the list rebuild its rows from the new data instead of only
	    // refreshing them.
	    this.notifyDataSetInvalidated();
	}
	
	@Override
	public int getCount() {
		// The count comes from the path list, so a name list of a different length can go out of
		// range in getItem or getView.
		return filePaths.size();
	}

	@Override
	public Object getItem(int position) {
		return fileNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		// A new row inflates the layout and stores its views in a holder tag; a recycled row takes
		// its holder back from the tag, skipping findViewById.
		if (convertView == null) {
			holder = new FileViewHolder(this);
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.taskcenteraddfile_list_child, null);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.image_list_childs);
			holder.label = (TextView) convertView
					.findViewById(R.id.text_list_childs);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}

		// For a null or empty path nothing is set, so a recycled row keeps the icon and label it
		// showed before.
		if (filePaths==null ||filePaths.get(position) == null 
				|| filePaths.get(position).toString() == null
				|| filePaths.get(position).isEmpty()) {
		} else {
			File files = new File(filePaths.get(position).toString());

			// The names BacktoRoot, BacktoUp and BacktoSearchBefore are sentinels for navigation
			// rows, shown with fixed labels instead of a file name.
			if (fileNames.get(position).toString().equals("BacktoRoot")) {
				holder.icon.setImageBitmap(backRootIcon);
				holder.label.setText("返回根目录");
			} else if (fileNames.get(position).toString().equals("BacktoUp")) {
				holder.icon.setImageBitmap(backUpIcon);
				holder.label.setText("返回上一级");
			} else if (fileNames.get(position).toString()
					.equals("BacktoSearchBefore")) {
				// The return-to-search-start row reuses the root icon.
				holder.icon.setImageBitmap(backRootIcon);
				holder.label.setText("返回搜索之前目录");
			} else {
				final CharSequence showText = files.getName();
				holder.label.setText(showText);
				// Directories always get the folder icon, whatever their name.
				if (files.isDirectory()) {
					holder.icon.setImageBitmap(folderIcon);
				} else {
					String name = showText.toString();
					// The extension is the text after the last dot, lowercased: "Photo.JPG" gives
					// "jpg" and the image icon. A name with no dot gives lastIndexOf -1, so the
					// whole name is used, and "README" falls through to the generic icon.
					String fileEnds = name.substring(
							name.lastIndexOf(".") + 1, name.length())
							.toLowerCase();
					if (fileEnds.equals("m4a") || fileEnds.equals("mp3")
							|| fileEnds.equals("mid") || fileEnds.equals("xmf")
							|| fileEnds.equals("ogg") || fileEnds.equals("wav")) {
						holder.icon.setImageBitmap(videoIcon);
					} else if (fileEnds.equals("3gp") || fileEnds.equals("mp4")) {
						holder.icon.setImageBitmap(audioIcon);
					} else if (fileEnds.equals("jpg") || fileEnds.equals("gif")
							|| fileEnds.equals("png") || fileEnds.equals("jpeg")
							|| fileEnds.equals("bmp")) {
						holder.icon.setImageBitmap(imageIcon);
					} else if (fileEnds.equals("apk")) {
						holder.icon.setImageBitmap(apkIcon);
					} else if (fileEnds.equals("txt")) {
						holder.icon.setImageBitmap(txtIcon);
					} else if (fileEnds.equals("zip") || fileEnds.equals("rar")) {
						holder.icon.setImageBitmap(zipIcon);
					} else if (fileEnds.equals("html") || fileEnds.equals("htm")
							|| fileEnds.equals("mht")) {
						holder.icon.setImageBitmap(webIcon);
					} else {
						holder.icon.setImageBitmap(otherIcon);
					}
				}
			}
		}
		return convertView;
	}
}
