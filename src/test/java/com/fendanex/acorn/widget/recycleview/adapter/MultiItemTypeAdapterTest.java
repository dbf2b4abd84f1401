package com.fendanex.acorn.widget.recycleview.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.widget.recycleview.base.ItemViewDelegate;
import com.fendanex.acorn.widget.recycleview.base.ViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiItemTypeAdapterTest {

    /** Draws the rows of one Java type and remembers the last row it bound. */
    static class TypeDelegate implements ItemViewDelegate<Object> {
        final Class<?> type;
        Object bound;

        TypeDelegate(Class<?> type) {
            this.type = type;
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.ui_item_gallery_image;
        }

        @Override
        public boolean isForViewType(Object item, int position) {
            return type.isInstance(item);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            bound = item;
        }
    }

    @Test
    public void rowsGetTheViewTypeOfTheDelegateThatAcceptsThemAndAreBoundByIt() {
        Context context = RuntimeEnvironment.getApplication();
        TypeDelegate texts = new TypeDelegate(String.class);
        TypeDelegate numbers = new TypeDelegate(Integer.class);
        MultiItemTypeAdapter<Object> adapter = new MultiItemTypeAdapter<>(context, Arrays.<Object>asList("a", 7, "b"));
        adapter.addItemViewDelegate(texts);
        adapter.addItemViewDelegate(numbers);

        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
        assertNotEquals(adapter.getItemViewType(0), adapter.getItemViewType(1));

        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        assertEquals(7, numbers.bound);
        assertNull(texts.bound);
    }
}
