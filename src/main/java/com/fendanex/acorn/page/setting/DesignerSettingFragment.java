package com.fendanex.acorn.page.setting;

/**
 * The settings page opened from the designer's drawer (DesignerUserFragment): the same settings
 * as {@link SettingFragment}, counted as its own page.
 */
public class DesignerSettingFragment extends SettingFragment {

    @Override
    public String getUmengPageName() {
        return "设计师设置页";
    }
}
