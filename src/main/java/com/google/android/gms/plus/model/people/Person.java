/*
 * Declares a person profile as read-only accessors. It also nests interfaces for address, age
 * range, cover photo, email, image, organization, phone number and tagline. Across all of them,
 * every getter has a matching has method. The is flags stand alone, as do some has methods, such
 * as Email's hasFormatted and hasPrimary. Each interface extends Freezable typed on itself. Small
 * final classes with private constructors hold the int codes for types, fields, relationships and
 * gender, so they can never be instantiated.
 */
package com.google.android.gms.plus.model.people;

import com.google.android.gms.common.data.Freezable;

import java.util.List;

public interface Person extends Freezable<Person> {
    /**
     * Each string part of the address pairs with a has check of the same name.
     */
    interface Address extends Freezable<Person.Address> {
        String getCountry();

        String getCountryCode();

        String getFormatted();

        String getPostalCode();

        String getRegion();

        String getStreet();

        boolean hasCountry();

        boolean hasCountryCode();

        boolean hasFormatted();

        boolean hasPostalCode();

        boolean hasRegion();

        boolean hasStreet();
    }

    /**
     * Because the bounds are plain ints, a returned value alone cannot mark a bound as absent;
     * hasMin and hasMax carry that separately.
     */
    interface AgeRange extends Freezable<Person.AgeRange> {
        int getMax();

        int getMin();

        boolean hasMax();

        boolean hasMin();
    }

    interface CoverPhoto extends Freezable<CoverPhoto> {
        /**
         * DEFAULT, with value 0, is the only layout type declared.
         */
        final class CoverPhotoLayoutType {
            public static final int DEFAULT = 0;

            private CoverPhotoLayoutType() {}
        }

        interface CoverPhotoImage extends Freezable<CoverPhotoImage> {
            int getHeight();

            String getUrl();

            int getWidth();

            boolean hasHeight();

            boolean hasUrl();

            boolean hasWidth();
        }

        interface CoverPhotoLayout extends Freezable<CoverPhotoLayout> {
            int getLeft();

            int getTop();

            boolean hasLeft();

            boolean hasTop();
        }

        /**
         * The layout type has a has check of its own, separate from hasLayout for the layout
         * object.
         */
        boolean hasLayoutType();

        CoverPhotoLayout getLayout();

        boolean hasLayout();

        CoverPhotoImage getImage();

        boolean hasImage();

        int getLayoutType();
    }

    public static interface Email extends Freezable<Email> {
        /**
         * The codes are HOME 0, WORK 1, PERSONAL 2, ALTERNATE 3 and OTHER 4. OTHER is listed first
         * but has the highest value, so compare by constant, not by position.
         */
        public final class EmailType {
            public static final int OTHER = 4;
            public static final int HOME = 0;
            public static final int WORK = 1;
            public static final int PERSONAL = 2;
            public static final int ALTERNATE = 3;

            private EmailType() {}
        }

        int getType();

        String getValue();

        /**
         * hasFormatted and hasPrimary have no matching getters in this interface.
         */
        boolean hasFormatted();

        boolean hasPrimary();

        boolean hasType();

        boolean hasValue();
    }

    interface Image extends Freezable<Image> {
        String getUrl();

        boolean hasUrl();
    }

    interface Organization extends Freezable<Organization> {
        /**
         * WORK is 0 and SCHOOL is 1.
         */
        public final class OrganizationType {
            public static final int WORK = 0;
            public static final int SCHOOL = 1;

            private OrganizationType() {}
        }

        String getDepartment();

        String getDescription();

        String getLocation();

        String getName();

        String getStartDate();

        String getTitle();

        int getType();

        boolean hasDepartment();

        boolean hasDescription();

        boolean hasFormatted();

        boolean hasLocation();

        boolean hasName();

        boolean hasPrimary();

        boolean hasStartDate();

        boolean hasTitle();

        boolean hasType();

        String getSymbol();

        boolean hasSymbol();
    }

    public static interface PhoneNumber extends Freezable<PhoneNumber> {
        /**
         * OTHER is 2 here but 4 in EmailType, so phone and email type codes are not
         * interchangeable.
         */
        public final class PhoneNumberType {
            public static final int OTHER = 2;
            public static final int HOME = 0;
            public static final int WORK = 1;

            private PhoneNumberType() {}
        }

        int getType();

        String getValue();

        boolean hasFormatted();

        boolean hasPrimary();

        boolean hasType();

        boolean hasValue();
    }

    public static interface Tagline extends Freezable<Tagline> {
        String getValue();

        /**
         * Like Email, Tagline declares hasFormatted and hasPrimary without getters.
         */
        boolean hasFormatted();

        boolean hasPrimary();

        boolean hasValue();
    }

    /**
     * Field codes run 0 to 8 in declaration order.
     */
    final class PersonFieldTypes {
        public static final int ID = 0;
        public static final int DISPLAY_NAME = 1;
        public static final int NICKNAME = 2;
        public static final int BIRTHDAY = 3;
        public static final int GENDER = 4;
        public static final int LANGUAGE = 5;
        public static final int URL = 6;
        public static final int IMAGE = 7;
        public static final int ABOUT_ME = 8;

        private PersonFieldTypes() {}
    }

    final class PersonRelationshipTypes {
        public static final int FRIEND = 0;
        public static final int FAMILY = 1;

        private PersonRelationshipTypes() {}
    }

    /**
     * The codes are MALE 0, FEMALE 1 and OTHER 2; OTHER is again listed first despite having the
     * highest value.
     */
    final class PersonGenderTypes {
        public static final int OTHER = 2;
        public static final int MALE = 0;
        public static final int FEMALE = 1;

        private PersonGenderTypes() {}
    }

    /**
     * Unlike the final classes above, these are interfaces, so their fields are implicitly public
     * static final.
     */
    interface PersonVisibility {
        int VISIBLE = 0;
    }

    interface PersonSortOrder {
        int ASCENDING = 0;
        int DESCENDING = 1;
    }

    boolean hasBirthday();

    boolean hasDisplayName();

    boolean hasId();

    boolean hasLanguage();

    CoverPhoto getCoverPhoto();

    boolean hasCoverPhoto();

    String getAboutMe();

    boolean hasAboutMe();

    boolean hasNickname();

    List<PhoneNumber> getPhoneNumbers();

    boolean hasPhoneNumbers();

    int getGender();

    boolean hasGender();

    /**
     * The is flags return a primitive boolean and have no has counterpart, so there is no way to
     * report them as unset.
     */
    boolean isFollowing();

    Image getImage();

    boolean hasImage();

    boolean isFollower();

    boolean isBlocked();

    Address getAddress();

    boolean hasAddress();

    int getObjectType();

    boolean hasObjectType();

    List<Organization> getOrganizations();

    boolean hasOrganizations();

    boolean hasUrl();

    String getCurrentLocation();

    boolean hasCurrentLocation();

    AgeRange getAgeRange();

    boolean hasAgeRange();

    boolean isSelf();

    String getOccupation();

    boolean hasOccupation();

    int getRelationshipStatus();

    boolean hasRelationshipStatus();

    List<Tagline> getTaglines();

    boolean hasTaglines();

    int getVerified();

    boolean hasVerified();

    int getVisible();

    boolean hasVisible();

    String getSkills();

    boolean hasSkills();

    List<Email> getEmails();

    boolean hasEmails();

    boolean isPublic();

    boolean isActive();

    String getBirthday();

    String getDisplayName();

    String getId();

    String getLanguage();

    String getNickname();

    String getUrl();
}
