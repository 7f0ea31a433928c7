package com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung;

/**
 * Shows one article of the Cẩm Nang Xây Nhà guide.
 */
public class ActivityWebviewCamNangXayNha extends ActivityWebviewThietKeNhaO {
    @Override
    protected String guideFolder() {
        return "CamNangXayNha";
    }
}
