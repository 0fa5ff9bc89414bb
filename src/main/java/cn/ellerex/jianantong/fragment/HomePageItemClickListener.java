package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel;

import java.util.List;

/**
 * Opens the function screen that matches the tapped grid item's menu ID.
 */
class HomePageItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment homePage;
    private final List<HomePageFunctionGridViewModel> gridList;

    HomePageItemClickListener(HomePageFragment homePageFragment, List<HomePageFunctionGridViewModel> gridList) {
        this.homePage = homePageFragment;
        this.gridList = gridList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Positions below 0 are checked here, but cases 0, 1 and 2 can never match a negative
        // value, so any negative position does nothing.
        if (position < 0) {
            switch (position) {
                case 0:
                    this.homePage.addFragmentWithAnimation(new TakePhotoFragment(), -1);
                    return;
                case 1:
                    intent = new Intent(this.homePage.getActivity(), ScanQRcodeFragment.class);
                    this.homePage.startActivityForResult(intent, this.homePage.menuPage);
                    return;
                case 2:
                    this.homePage.addFragment(new WeatherFragment());
                    return;
                default:
                    return;
            }
        }
        // The menu ID string must parse as an int; IDs outside 1001 to 1009 are ignored.
        switch (Integer.valueOf(this.gridList.get(position + 0).getMenuID()).intValue()) {
            case 1001:
                this.homePage.addFragment(new ProjectMessageFragment());
                return;
            case 1002:
                this.homePage.addFragment(new SystemMessageFragment());
                return;
            case 1003:
                this.homePage.addFragment(new FileNoticeFragment());
                return;
            case 1004:
                this.homePage.addFragment(new PendingRectifyFragment());
                return;
            case 1005:
                this.homePage.addFragment(new ProjectSelfCheckFragment());
                return;
            case 1006:
                this.homePage.addFragment(new ProjectImageProgressFragment());
                return;
            case 1007:
                this.homePage.addFragment(new TaskCenterFragment());
                return;
            case 1008:
                this.homePage.addFragment(new MemorandumFragment());
                return;
            case 1009:
                this.homePage.addFragment(new ProjectInfoFragment());
                return;
            default:
                return;
        }
    }
}
