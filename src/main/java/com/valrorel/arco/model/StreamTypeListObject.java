/*
 * Reply carrying the stream types as id and name pairs; it has the same layout as
 * MusicTypeListObject but its own nested TypeListEntity, so the two entity classes are not
 * interchangeable.
 */
package com.valrorel.arco.model;

import java.util.List;

/**
 * Stream types for the stream type strip.
 */
public class StreamTypeListObject {

    private boolean IsSuccess;
    private int ErrCode;
    private String ErrMessage;
    private List<TypeListEntity> TypeList;

    public List<TypeListEntity> getTypeList() {
        return TypeList;
    }

    public static class TypeListEntity {
        private int TypeId;
        private String TypeName;

        public int getTypeId() {
            return TypeId;
        }

        public String getTypeName() {
            return TypeName;
        }
    }
}
