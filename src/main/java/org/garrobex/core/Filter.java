/*
 * Collects non-empty names and an enabled flag through a chained Builder, then exposes them
 * through a Filter. The Filter keeps the Builder itself rather than a copy, so builder calls made
 * after build() also show through its getters.
 */
package org.garrobex.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.garrobex.core.util.CollectionUtils;
import org.garrobex.core.util.StringUtils;

public class Filter {
    private Builder builder;
    
    private Filter(Builder builder) {
        this.builder = builder;
    }
    
    /**
     * 获取所有的名称
     */
    public Set<String> getNames() {
        // Gives null, not an empty set, when no non-empty name was ever added.
        return builder == null ? null : builder.names;
    }
    
    /**
     * 判断是否启用
     */
    public boolean isEnabled() {
        return builder == null ? false : builder.enabled;
    }
    
    public static class Builder {
        private Set<String> names;   // 名称
        private boolean enabled = false;   // 是否启用
        
        /**
         * 添加名称
         */
        public Builder addName(String name) {
            // Null or empty names are skipped, and the set is created only on the first kept name;
            // duplicates collapse in the HashSet.
            if (StringUtils.isNotEmpty(name)) {
                if (names == null) {
                    names = new HashSet<String>();
                }
                names.add(name);
            }
            return this;
        }
        
        /**
         * 添加名称
         */
        public Builder addNames(List<String> names) {
            // A null list throws NullPointerException in the loop. For ["", null] nothing is kept,
            // so names stays null.
            List<String> nameList = new ArrayList<String>();
            for (String name : names) {
                if (StringUtils.isNotEmpty(name)) {
                    nameList.add(name);
                }
            }
            if (!CollectionUtils.isEmpty(nameList)) {
                if (this.names == null) {
                    this.names = new HashSet<String>();
                }
                this.names.addAll(nameList);
            }
            return this;
        }
        
        /**
         * 设置是否启用
         */
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        
        /**
         * 构建
         */
        public Filter build() {
            // Passes this builder, so the Filter reads the builder's live fields.
            return new Filter(this);
        }
    }
}
