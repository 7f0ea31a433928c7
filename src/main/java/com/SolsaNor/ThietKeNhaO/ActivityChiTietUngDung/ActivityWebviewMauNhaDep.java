package com.SolsaNor.ThietKeNhaO.ActivityChiTietUngDung;

/**
 * Shows one article of the Mẫu Thiết Kế Nhà Đẹp guide.
 */
public class ActivityWebviewMauNhaDep extends ActivityWebviewThietKeNhaO {
    @Override
    protected String guideFolder() {
        return "MauNhaDep";
    }
}
