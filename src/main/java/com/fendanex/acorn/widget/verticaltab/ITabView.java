/*
 * Declares a tab that takes and returns its TabTitle, plus four immutable value types, each built
 * only through its nested Builder. A builder holds mutable fields, and build copies them into a
 * new object. Changing the builder afterwards leaves objects already built unchanged, so one
 * builder can make several.
 */
package com.fendanex.acorn.widget.verticaltab;

/**
 * One tab of a VerticalTabLayout, and the value types that describe its icon, title, badge and
 * background. Colours given to TabTitle are colour values; colours given to TabBadge and
 * TabBackground are colour resource ids, as their callers pass them.
 */
public interface ITabView {

    ITabView setTitle(TabTitle title);

    TabTitle getTitle();

    /**
     * Both icons are drawable resource ids. A builder never given setIcon builds zeros, which
     * TabView treats as no icon.
     */
    class TabIcon {
        private final int selectedIcon;
        private final int normalIcon;

        private TabIcon(Builder builder) {
            this.selectedIcon = builder.selectedIcon;
            this.normalIcon = builder.normalIcon;
        }

        public int getSelectedIcon() {
            return selectedIcon;
        }

        public int getNormalIcon() {
            return normalIcon;
        }

        public static class Builder {
            private int selectedIcon;
            private int normalIcon;

            /**
             * Takes the checked icon first, then the unchecked one, and the getters keep that
             * order.
             */
            public Builder setIcon(int selectedIcon, int normalIcon) {
                this.selectedIcon = selectedIcon;
                this.normalIcon = normalIcon;
                return this;
            }

            public TabIcon build() {
                return new TabIcon(this);
            }
        }
    }

    class TabTitle {
        private final String content;
        private final int selectedColor;
        private final int normalColor;

        private TabTitle(Builder builder) {
            this.content = builder.content;
            this.selectedColor = builder.selectedColor;
            this.normalColor = builder.normalColor;
        }

        public String getContent() {
            return content;
        }

        public int getSelectedColor() {
            return selectedColor;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public static class Builder {
            /**
             * These defaults make a title built with no setters valid: empty text and opaque
             * colour values, which TabView passes straight to setTextColor. TabView starts with
             * such a title, so its getTitle never returns null.
             */
            private String content = "";
            private int selectedColor = 0xFF000000;
            private int normalColor = 0xFF757575;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * Takes the checked colour first, then the unchecked one.
             */
            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * Holds only a background colour resource id, which is zero if never set. TabView stores a
     * badge and returns it from getBadge.
     */
    class TabBadge {
        private final int backgroundColor;

        private TabBadge(Builder builder) {
            this.backgroundColor = builder.backgroundColor;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public static class Builder {
            private int backgroundColor;

            public Builder setBackgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }

    /**
     * Colour resource ids for the checked and the unchecked tab. Zero, the unset value, makes
     * TabView leave its current background in place.
     */
    class TabBackground {
        private final int selectedColor;
        private final int normalColor;

        private TabBackground(Builder builder) {
            this.selectedColor = builder.selectedColor;
            this.normalColor = builder.normalColor;
        }

        public int getSelectedColor() {
            return selectedColor;
        }

        public int getNormalColor() {
            return normalColor;
        }

        public static class Builder {
            private int selectedColor;
            private int normalColor;

            public Builder setBackgroundColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            public TabBackground build() {
                return new TabBackground(this);
            }
        }
    }
}
