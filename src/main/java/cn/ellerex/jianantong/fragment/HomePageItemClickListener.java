/*
 * Routes taps on the home page's function grid to the matching screen. It holds the same list the
 * grid shows, looks up the tapped entry, and turns that entry's menu ID into a new fragment opened
 * through the home page's addFragment.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.HomePageFunctionGridViewModel;

import java.util.List;

class HomePageItemClickListener implements AdapterView.OnItemClickListener {
    final HomePageFragment homePage;
    /**
     * Must be in the same order as the grid's adapter, because position indexes straight into it;
     * a list shorter than the grid makes get throw IndexOutOfBoundsException.
     */
    private final List<HomePageFunctionGridViewModel> gridList;

    HomePageItemClickListener(HomePageFragment homePageFragment, List<HomePageFunctionGridViewModel> gridList) {
        this.homePage = homePageFragment;
        this.gridList = gridList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        // Every negative position returns inside this block, so the lookup below runs only with
        // position 0 or higher.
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
        // The entry's menu ID, not its place in the grid, picks the screen, so reordering the grid
        // needs no change here; an ID that matches none of the AppConfig constants opens nothing.
        switch (Integer.valueOf(this.gridList.get(position + 0).getMenuID()).intValue()) {
            case AppConfig.MENU_PROJECT_MESSAGES:
                this.homePage.addFragment(new ProjectMessageFragment());
                return;
            case AppConfig.MENU_SYSTEM_MESSAGES:
                this.homePage.addFragment(new SystemMessageFragment());
                return;
            case AppConfig.MENU_FILE_NOTICES:
                this.homePage.addFragment(new FileNoticeFragment());
                return;
            case AppConfig.MENU_PENDING_RECTIFY:
                this.homePage.addFragment(new PendingRectifyFragment());
                return;
            case AppConfig.MENU_PROJECT_SELF_CHECK:
                this.homePage.addFragment(new ProjectSelfCheckFragment());
                return;
            case AppConfig.MENU_IMAGE_PROGRESS:
                this.homePage.addFragment(new ProjectImageProgressFragment());
                return;
            case AppConfig.MENU_TASK_CENTER:
                this.homePage.addFragment(new TaskCenterFragment());
                return;
            case AppConfig.MENU_MEMORANDUM:
                this.homePage.addFragment(new MemorandumFragment());
                return;
            case AppConfig.MENU_PROJECT_INFO:
                this.homePage.addFragment(new ProjectInfoFragment());
                return;
            default:
                return;
        }
    }
}
