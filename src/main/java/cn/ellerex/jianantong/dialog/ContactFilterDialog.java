/*
 * Hosts a searchable contact picker in a dialog that loads its rows page by page through the
 * PageQuery callback. The constructor wires the search box, the clear icon and the cancel and
 * confirm buttons to one FilterClickListener, list taps to FilterItemClickListener, and text
 * changes to a SearchTextWatcher. Pages are appended to contacts, which ContactsAdapter renders;
 * the adapter calls loadPage again when it draws the last row. Confirm gathers the checked rows
 * into selectedContacts, and a row tap hands that contact to the SelectCallback.
 */
package cn.ellerex.jianantong.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.ContactsInfoModel;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactFilterDialog {

    /**
     * Number of rows asked for in each queryPage call.
     */
    private static final int PAGE_SIZE = 25;
    /**
     * Index of the next page to request. Zero means the next load starts the list from scratch.
     */
    private int pageIndex = 0;
    EditText searchEdit = null;
    private ListView listView = null;
    ImageView clearIcon = null;
    private View searchLayout = null;
    /**
     * The same list object backs the adapter, so it is changed in place and shown after
     * notifyDataSetChanged.
     */
    List<ContactsInfoModel> contacts = new ArrayList<ContactsInfoModel>();
    /**
     * Filled by the confirm button from the rows whose added flag is set.
     */
    List<ContactsInfoModel> selectedContacts = new ArrayList<ContactsInfoModel>();
    private Toast toast = null;
    private View.OnClickListener clickListener = new FilterClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new FilterItemClickListener(
            this);
    private ContactsAdapter adapter;
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    /**
     * Must be set before any load, because loadPage calls it without a null check.
     */
    private PageQuery callback = null;
    SelectCallback selectCallback = null;
    Dialog filterDialog = null;

    public static ContactFilterDialog create(Activity context) {
        return new ContactFilterDialog(context);
    }

    public ContactFilterDialog(Activity context) {
        filterDialog = new Dialog(context, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        filterDialog.setContentView(R.layout.filter_dialog);

        Window win = filterDialog.getWindow();
        searchEdit = (EditText) win.findViewById(R.id.et);
        listView = (ListView) win.findViewById(R.id.list);
        clearIcon = (ImageView) win.findViewById(R.id.iv);
        searchLayout = win.findViewById(R.id.layout_search);
        searchLayout.requestFocus();
        searchEdit.setOnClickListener(clickListener);
        searchEdit.addTextChangedListener(textWatcher);
        clearIcon.setOnClickListener(clickListener);
        RelativeLayout mDeleteContacts = (RelativeLayout) win
                .findViewById(R.id.fdcancle);// 克了个底部的取消图标
        mDeleteContacts.setOnClickListener(clickListener);

        RelativeLayout changemodel = (RelativeLayout) win
                .findViewById(R.id.fdmakesure);
        changemodel.setOnClickListener(clickListener);

        // The adapter gets the application context and the shared contacts list, not a copy of it.
        adapter = new ContactsAdapter(this, MyApplication.getAppContext(),
                R.layout.rightmenu_addcontacts_listview_item, contacts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

    }

    /**
     * Builds the list from the current search text: page 0 clears it first, each non-empty page is
     * appended, and only then does the page index advance.
     */
    final void loadPage() {
        if (pageIndex == 0) {
            // Clearing before the query means a new search never shows old rows, even when the
            // query returns nothing.
            contacts.clear();
            adapter.notifyDataSetChanged();
        }
        String queryString = searchEdit.getText().toString().trim();

        if (queryString.equals("")) {
        }

        LogUtil.debug("test", "pageIndex =" + pageIndex);
        LogUtil.debug("test", "PAGE_SIZE =" + PAGE_SIZE);

        // The query uses the trimmed search text. A null or empty result leaves pageIndex
        // unchanged, so the next redraw of the last row asks for the same page again.
        List<ContactsInfoModel> datasMore = (List<ContactsInfoModel>) callback.queryPage(pageIndex,
                PAGE_SIZE, searchEdit.getText().toString().trim());

        if (datasMore != null && datasMore.size() > 0) {
            LogUtil.debug("test", " datasMore.size() =" + datasMore.size());
            for (int i = 0; i < datasMore.size(); i++) {
                ContactsInfoModel tem = datasMore.get(i);
                contacts.add(tem);
            }

            adapter.notifyDataSetChanged();
            // Example: the first load asks for page 0 of 25 rows and moves pageIndex to 1.
            // Scrolling to the last row then requests page 1.
            pageIndex += 1;
        }
    }

    private void resetSearch() {
        searchEdit.setText("");
        searchLayout.requestFocus();
    }

    /**
     * Going back to page 0 makes loadPage empty the list and reload from the first page with the
     * current text.
     */
    final void refresh() {
        pageIndex = 0;
        loadPage();
    }

    /**
     * Returns this for chaining, as in
     * create(activity).setCallback(q).setSelectCallback(s).show().
     */
    public ContactFilterDialog setCallback(PageQuery callback) {
        this.callback = callback;
        return this;
    }

    public ContactFilterDialog setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
        return this;
    }

    /**
     * Empties the search box before showing. setText also fires the registered TextWatcher.
     */
    public void show() {
        resetSearch();
        filterDialog.show();
    }

    public boolean isShowing() {
        if (filterDialog != null && filterDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void dismiss() {
        if (filterDialog != null) {
            filterDialog.dismiss();
        }
    }
}
