package cn.ellerex.jianantong.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.MachinenfoItemAdapter;
import cn.ellerex.jianantong.data.model.MachinenfoItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists big machinery items with the shared machinery adapter.
 */
public class BigMachineryFragment extends ProjectBaseFragment {

    private ListView machineryList;
    private MachinenfoItemAdapter adapter;
    private List<MachinenfoItemEntity> machineryItems = new ArrayList<>();
    private Button actionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.big_machinery_fragment);
        setLeftButtonText("返回");
        setTitleText("大型机械");
        setRightButtonImage(R.drawable.gohomepage);
        machineryList = (ListView)findView(R.id.listview_big_machinery);

        adapter = new MachinenfoItemAdapter();
        machineryList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These entities are added on every resume into the same list, which is cleared first
        // so it holds only these two each time the fragment comes back to the foreground.
        machineryItems.clear();
        MachinenfoItemEntity entity1 = new MachinenfoItemEntity("1", "", "2015-06-03", "", "1", "1", "1");
        MachinenfoItemEntity entity2 = new MachinenfoItemEntity("2", "", "", "", "1", "1", "1");
        machineryItems.add(entity1);
        machineryItems.add(entity2);

        // The adapter is given the same list instance each time, so it sees the current
        // entries.
        adapter.setItems(machineryItems);
    }
}
