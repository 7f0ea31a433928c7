package com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung;

/**
 * Shows one article of the Kinh Nghiệm Xây Nhà guide.
 */
public class ActivityWebviewKinhNghiemXayNha extends ActivityWebviewThietKeNhaO {
    @Override
    protected String guideFolder() {
        return "KinhNghiemXayNha";
    }
}
