/*
 * Describes each translation tool as an enum constant carrying a display title, a description, a
 * drawable resource id, a flag and an optional Class. Every constant is declared with a null
 * class. The setters change fields on the shared enum singletons, so a change made through them is
 * seen by every later reader of that constant anywhere in the app.
 */
package com.drarovia.sltranslate.Activity;

import com.drarovia.sltranslate.R;

public enum ToolTypeEnum {
    Image("图片翻译", "选择本地图片进行翻译", R.drawable.tool_photo, true, null),
    Camera("拍照翻译", "打开相机拍照进行翻译", R.drawable.tool_camera, false, null),
    Edit("输入文字翻译", "用户输入文字进行翻译", R.drawable.tool_edit, false, null),
    Txt("翻译txt文件", "翻译本地txt文件（utf-8编码）", R.drawable.tool_txt, true, null),
    Pdf("翻译pdf文件", "翻译本地pdf文件，支持OCR识别", R.drawable.tool_pdf, true, null),
    Word("翻译word文件", "翻译本地word文件（doc、docx）", R.drawable.tool_word, true, null);
    private String name;
    private String detail;
    private int img;
    private boolean needChosePng;
    /**
     * Null for every declared constant, so getCls returns null unless setCls has been called on
     * that constant first.
     */
    private Class<?> cls;

    // 构造方法
    ToolTypeEnum(String name, String detail, int img, boolean needChosePng, Class<?> cls) {
        this.name = name;
        this.detail = detail;
        this.img = img;
        this.needChosePng = needChosePng;
        this.cls = cls;
    }

    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }


    public String getDetail() {
        return detail;
    }


    public void setDetail(String detail) {
        this.detail = detail;
    }


    public int getImg() {
        return img;
    }


    public void setImg(int img) {
        this.img = img;
    }


    /**
     * Only Image, Txt, Pdf and Word are declared with this flag set to true.
     */
    public boolean isNeedChosePng() {
        return needChosePng;
    }


    public void setNeedChosePng(boolean needChosePng) {
        this.needChosePng = needChosePng;
    }


    public Class<?> getCls() {
        return cls;
    }


    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

}
