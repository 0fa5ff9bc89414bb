/*
 * Downloads one home-page menu icon in the background and, back on the main thread, adds a grid
 * model for the menu at the same index. Each task covers one index into the parallel iconNames,
 * menuIds and menuNames lists. The task whose index is the last one in iconNames triggers the grid
 * setup with the models collected so far in fragment.functionModels.
 */
package cn.ellerex.jianantong.fragment;

import android.os.AsyncTask;

import cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel;

import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import cn.ellerex.jianantong.utils.LogUtil;

class FunctionIconTask extends AsyncTask<String, String, byte[]> {
	private final int index;
	private final List iconNames;
	private final List menuIds;
	final HomePageFragment fragment;
	private final List menuNames;

	FunctionIconTask(HomePageFragment fragment, List iconNames, int index, List menuIds,
			List menuNames) {
		this.fragment = fragment;
		this.iconNames = iconNames;
		this.index = index;
		this.menuIds = menuIds;
		this.menuNames = menuNames;
	}

	protected void handleIconResult(byte[] imageResult) {
		super.onPostExecute(imageResult);
		// The model is added even when the download failed, so the menu still appears, just
		// without a saved icon.
		fragment.functionModels.add(new HomePageFunctionGridViewModel((String) menuIds.get(index), (String) menuNames.get(index)));
		LogUtil.debug("l_menuFeaturesIDList.get(j)", ""
				+ (String) menuIds.get(index));
		if (imageResult != null) {
			fragment.saveMenuIcon(imageResult, index, menuIds);
		}
		// With three icon names, the task with index 2 is the one that sets up the grid.
		if (index == iconNames.size() - 1) {
			fragment.setupFunctionGrid(fragment.functionModels);
		}
	}

	protected byte[] downloadIcon(String... url) {
		HttpClient httpClient = new DefaultHttpClient();
		// The URL arguments passed to execute are ignored; the request path is the icon name at
		// this task's index.
		HttpGet request = new HttpGet("http://www.portal.example/jatapi/"
				+ (String) iconNames.get(index));

		byte[] imageData = null;
		LogUtil.debug("test",
				"l_menuIconList name = "
						+ Arrays.toString(iconNames.toArray()));
		try {
			HttpResponse httpResponse = httpClient.execute(request);
			StatusLine line = httpResponse.getStatusLine();
			// Any status other than 200, and any exception, leaves imageData null.
			if (line.getStatusCode() == HttpStatus.SC_OK) {
				imageData = EntityUtils.toByteArray(httpResponse.getEntity());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageData;
	}

	@Override
	protected byte[] doInBackground(String... urls) {
		return downloadIcon(urls);
	}

	@Override
	protected void onPostExecute(byte[] result) {
		handleIconResult(result);
	}
}
