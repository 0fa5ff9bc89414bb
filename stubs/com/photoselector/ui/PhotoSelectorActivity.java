/*
 * Stand-in for the photo selector library's PhotoSelectorActivity: an image picker over folders.
 * It lists the image files of the external pictures folder and, when the caller names one under
 * extra b (a path below the external storage root), the images of that folder whose names start
 * with the prefix under extra c. The chosen ones come back with RESULT_OK as an
 * ArrayList<com.photoselector.a.b> under the extra "photos".
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhotoSelectorActivity extends Activity implements View.OnClickListener {

	/** Extra: a folder below the external storage root whose images are offered too. */
	public static final String b = "photo_folder";
	/** Extra: the file-name prefix of the images offered from that folder. */
	public static final String c = "photo_prefix";

	private static final String EXTRA_PHOTOS = "photos";
	private static final String[] IMAGE_ENDINGS = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };

	private final List<File> images = new ArrayList<File>();
	private ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addImages(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "");
		String folder = getIntent().getStringExtra(b);
		if (folder != null) {
			String prefix = getIntent().getStringExtra(c);
			addImages(new File(Environment.getExternalStorageDirectory(), folder), prefix == null ? "" : prefix);
		}
		Collections.sort(images, new NewestFirst());

		List<String> names = new ArrayList<String>();
		for (File image : images) {
			names.add(image.getName());
		}
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_multiple_choice, names));
		root.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
		Button done = new Button(this);
		done.setText("确定");
		done.setOnClickListener(this);
		root.addView(done, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(root);
	}

	private void addImages(File folder, String prefix) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile() && file.getName().startsWith(prefix) && isImage(file.getName())
					&& !images.contains(file)) {
				images.add(file);
			}
		}
	}

	private static boolean isImage(String name) {
		String lower = name.toLowerCase();
		for (String ending : IMAGE_ENDINGS) {
			if (lower.endsWith(ending)) {
				return true;
			}
		}
		return false;
	}

	/** The "确定" button: returns the checked images. */
	@Override
	public void onClick(View view) {
		ArrayList<com.photoselector.a.b> photos = new ArrayList<com.photoselector.a.b>();
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		for (int i = 0; i < images.size(); i++) {
			if (checked != null && checked.get(i)) {
				photos.add(new com.photoselector.a.b(images.get(i).getAbsolutePath()));
			}
		}
		Intent data = new Intent();
		data.putExtra(EXTRA_PHOTOS, photos);
		setResult(RESULT_OK, data);
		finish();
	}
}
