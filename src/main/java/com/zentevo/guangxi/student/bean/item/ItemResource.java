/*
 * Describes one file attached to a question by id, size text, type code and URL; it has getters
 * only and is Serializable, so it can sit inside a serialized ItemQuestion.
 */
package com.zentevo.guangxi.student.bean.item;

import java.io.Serializable;

public class ItemResource implements Serializable {
    private String id; // 资源ID
    private String resourceSize; // 资源大小
    private int resourceType; // 资源类型 1：图片 2：音频 3：视频 4：PDF文件
    private String resourceUrl; // 资源地址

    public String getId() {
        return id;
    }

    public String getResourceSize() {
        return resourceSize;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
