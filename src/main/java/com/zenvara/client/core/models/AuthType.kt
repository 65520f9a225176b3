/*
 * Defines a closed set of AuthType variants that can each be written to and read from an Android
 * Parcel. Each stateless variant is a singleton object. It writes one placeholder int and, when
 * read back, consumes that int and returns the same instance. ToCheckout carries an int id.
 * OpenRewardProgram carries a flag and an optional BubbleData, written in a fixed order that its
 * CREATOR reads back in the same order. No written value names the variant, so the reader must use
 * the CREATOR of the type that wrote the data.
 */
package com.zenvara.client.core.models

import android.os.Parcel
import android.os.Parcelable
import com.zenvara.client.core.models.rewards.BubbleData

/**
 * Sealed, so a when expression over AuthType is exhaustive across the variants in this file
 * without an else branch.
 */
sealed class AuthType : Parcelable {
    object None : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A placeholder int; the object has no state, but its CREATOR reads this value back so
            // writer and reader stay in step.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<None> {
                override fun createFromParcel(parcel: Parcel): None {
                    // Consumes the placeholder without checking it, only to move the parcel
                    // position past this object's data.
                    parcel.readInt()
                    // Returns the singleton, so identity and equality with None still hold after a
                    // round trip.
                    return None
                }

                override fun newArray(size: Int): Array<None?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Its whole parcel form is the id as one int; for example, ToCheckout(42) writes 42 and reads
     * back as ToCheckout(42).
     */
    data class ToCheckout(val id: Int) : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
        }

        /**
         * A companion object named CREATOR gives the class the static CREATOR field that
         * Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<ToCheckout> {
            override fun createFromParcel(parcel: Parcel): ToCheckout {
                return ToCheckout(parcel.readInt())
            }

            override fun newArray(size: Int): Array<ToCheckout?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same one-placeholder parcel form as None.
     */
    object FromCheckout : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FromCheckout> {
                override fun createFromParcel(parcel: Parcel): FromCheckout {
                    parcel.readInt()
                    return FromCheckout
                }

                override fun newArray(size: Int): Array<FromCheckout?> {
                    return arrayOfNulls(size)
                }
            }
    }
    object FromDietaryPrefs : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FromDietaryPrefs> {
                override fun createFromParcel(parcel: Parcel): FromDietaryPrefs {
                    parcel.readInt()
                    return FromDietaryPrefs
                }

                override fun newArray(size: Int): Array<FromDietaryPrefs?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object OpenReferralProgram : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<OpenReferralProgram> {
                override fun createFromParcel(parcel: Parcel): OpenReferralProgram {
                    parcel.readInt()
                    return OpenReferralProgram
                }

                override fun newArray(size: Int): Array<OpenReferralProgram?> {
                    return arrayOfNulls(size)
                }
            }
    }

    object EnableLocation : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<EnableLocation> {
                override fun createFromParcel(parcel: Parcel): EnableLocation {
                    parcel.readInt()
                    return EnableLocation
                }

                override fun newArray(size: Int): Array<EnableLocation?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Both fields have defaults, so OpenRewardProgram() means no bubble and no bubble data.
     */
    data class OpenRewardProgram(
        val withBubble: Boolean = false,
        val bubbleData: BubbleData? = null,
    ) : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The Boolean goes out as 1 or 0; the read side maps any non-zero int back to true.
            out.writeInt(if (withBubble) 1 else 0)
            // A presence flag comes before the optional data so the reader knows whether
            // BubbleData fields follow.
            if (bubbleData == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // BubbleData writes its fields inline into the same parcel right after the flag,
                // passing the same flags through.
                bubbleData.writeToParcel(out, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<OpenRewardProgram> {
            override fun createFromParcel(parcel: Parcel): OpenRewardProgram {
                // Kotlin evaluates the arguments left to right, so the reads happen in write
                // order; for example, withBubble = true with no data is written as 1, 0 and read
                // back as true, then null.
                return OpenRewardProgram(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else BubbleData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<OpenRewardProgram?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Another singleton with the same one-placeholder parcel form as the other objects.
     */
    object EnterPhone : AuthType() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<EnterPhone> {
                override fun createFromParcel(parcel: Parcel): EnterPhone {
                    // Reads and discards the placeholder before returning the single instance.
                    parcel.readInt()

                    return EnterPhone
                }

                // Returns an array of the given size with every slot null, as Parcelable.Creator
                // expects for typed arrays.
                override fun newArray(size: Int): Array<EnterPhone?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
