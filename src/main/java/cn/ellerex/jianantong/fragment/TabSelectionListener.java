package cn.ellerex.jianantong.fragment;

/**
 * One method for each tab, index 0 to 3: images, office files, zip files, storage.
 */
public interface TabSelectionListener {
    public void selectZipTab();

    public void selectOfficeTab();

    public void selectImageTab();

    public void selectStorageTab();
}
