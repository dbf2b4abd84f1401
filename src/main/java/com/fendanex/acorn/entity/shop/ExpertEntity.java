/*
 * Describes an expert of a kind tagged by TExpertType, holding an optional designer and an
 * optional industry expert. It is mapped from the Thrift TExpert and passed between Android
 * components as a Parcelable. The type is written as an ordinal, the designer through Java
 * serialization and the industry expert as a nested Parcelable. The Parcel constructor reads them
 * back in that same order.
 */
package com.fendanex.acorn.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.TExpert;
import com.fendanex.gardatra.facade.thrift.TExpertType;

public class ExpertEntity implements Parcelable {
    public static final Creator<ExpertEntity> CREATOR = new Creator<ExpertEntity>() {
        @Override
        public ExpertEntity createFromParcel(Parcel source) {
            return new ExpertEntity(source);
        }

        @Override
        public ExpertEntity[] newArray(int size) {
            return new ExpertEntity[size];
        }
    };
    private TExpertType expertType;
    private DesignerEntity designer;
    private IndustryExpertEntity industryExpert;

    /**
     * A null expert leaves all three fields null. Otherwise each nested entity is created only
     * when its Thrift counterpart is non-null, so a missing part stays null instead of being
     * wrapped.
     */
    public ExpertEntity(TExpert expert) {
        if (expert != null) {
            this.expertType = expert.getExpertType();
            if(expert.getDesigner() != null)
            {
            this.designer = new DesignerEntity(expert.getDesigner());
            }
            if(expert.getIndustryExpert() != null)
            {
            this.industryExpert = new IndustryExpertEntity(expert.getIndustryExpert());
            }
        }
    }

    public TExpertType getExpertType() {
        return expertType;
    }

    public void setExpertType(TExpertType expertType) {
        this.expertType = expertType;
    }

    public DesignerEntity getDesigner() {
        return designer;
    }

    public void setDesigner(DesignerEntity designer) {
        this.designer = designer;
    }

    public IndustryExpertEntity getIndustryExpert() {
        return industryExpert;
    }

    public void setIndustryExpert(IndustryExpertEntity industryExpert) {
        this.industryExpert = industryExpert;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.expertType == null ? -1 : this.expertType.ordinal());
        // writeSerializable requires DesignerEntity to be Serializable, and the reading side casts
        // the result back to DesignerEntity, so both sides must use the same type.
        dest.writeSerializable(this.designer);
        dest.writeParcelable(this.industryExpert, flags);
    }

    /**
     * A stored expertType of -1 is restored as null. Any other value is used as an index into
     * TExpertType.values(), so the enum order must match the writer's.
     */
    protected ExpertEntity(Parcel in) {
        int tmpExpertType = in.readInt();
        this.expertType = tmpExpertType == -1 ? null : TExpertType.values()[tmpExpertType];
        this.designer = (DesignerEntity) in.readSerializable();
        this.industryExpert = in.readParcelable(IndustryExpertEntity.class.getClassLoader());
    }
}
