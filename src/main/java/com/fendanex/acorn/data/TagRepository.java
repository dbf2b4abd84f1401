package com.fendanex.acorn.data;

import com.fendanex.acorn.convert.CategoryStyleCache;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.StyleTag;
import com.fendanex.acorn.selector.TagEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The style tags the user can prefer: the decoration styles kept on the device.
 */
public class TagRepository {

    public static List<TagEntry> getAll() {
        List<TagEntry> tags = new ArrayList<TagEntry>();
        for (CategoryStyleEntity style : CategoryStyleCache.getAll()) {
            tags.add(new StyleTag(style));
        }
        return tags;
    }
}
