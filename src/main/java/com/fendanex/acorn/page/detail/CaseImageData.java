package com.fendanex.acorn.page.detail;

/**
 * Data of the case image pages.
 */
public class CaseImageData {

    /** What the share dialog of one case image needs: the image, its text and the case title. */
    public static class ShareCaseImageInfo {
        public String imageUrl;
        public String desc;
        public long imageId;
        public String title;
    }
}
