/*
 * Parses a schedule object from an Apollo GraphQL response into immutable data classes and writes
 * it back through ResponseFieldMarshaller. Parsing starts at ScheduleFields.fromReader, which
 * reads the type name and time zone and hands the nested week object to WeekReader.
 * Week.fromReader then reads seven optional day lists, and each element passes through a per-day
 * list-item reader and object reader into that day's Parser.fromReader. Each day reads its
 * __typename and then, on the same reader, an OrderCompletedCallbacks fragment through its own
 * per-day reader object. Marshalling walks the same tree top-down, and every private fields array
 * is addressed by index in both directions.
 */
package com.zenvara.client.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Top-level result: the response's __typename, the time zone string read from the timeZone key,
 * and the week object. All three are non-null because fromReader throws rather than accept a null
 * for any of them.
 */
data class ScheduleFields(
  val __typename: String,
  val timeZone: String,
  val week: Week
) {
  /**
   * One element of the week's monday list, holding its own __typename plus the fragment data read
   * from that same response object.
   */
  data class Monday(
    val __typename: String,
    val fragments: Fragments
  ) {
    /**
     * Keeps the single OrderCompletedCallbacks fragment apart from the day's own __typename, so
     * parsing and writing the fragment stay inside this nested class.
     */
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      /**
       * Delegates to the fragment's own marshaller. writeFragment takes no ResponseField, so the
       * fragment's values get no key of their own and land at the level of the writer it is given.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        /**
         * This forFragment entry only supplies the __typename key that readFragment is called
         * with. The marshaller above never uses it, because it goes through writeFragment instead.
         */
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        /**
         * readFragment must return a value for every entry, or the !! throws and the whole schedule
         * fails to parse.
         */
        fun fromReader(reader: ResponseReader): Fragments {
          // This is the same reader Monday.Parser.fromReader just used for __typename, so the
          // fragment's values come from the object the day was read from.
          val timeRangeFields = reader.readFragment(fields[0], MondayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    /**
     * Writes __typename first and then passes this same writer to the fragment marshaller, so one
     * day object carries both. That flat shape is what fromReader expects when reading it back.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    /**
     * Named companion whose fromReader is the method WeekMondayReader calls once for each monday
     * element.
     */
    companion object Parser {
      /**
       * fields[0] is the required __typename key (optional flag false), read by fromReader and
       * written by marshaller.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * __typename is read first, so a null there throws at the !! before Fragments.fromReader
       * runs. A null fragment throws inside Fragments.fromReader instead, and in either case no
       * Monday is built.
       */
      fun fromReader(reader: ResponseReader): Monday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Monday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Same shape as Monday, except that its fragment is parsed through TuesdayTimeRangeFieldsReader.
   * Each day class is separate, so editing one leaves the other six unchanged.
   */
  data class Tuesday(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      /**
       * Writes the fragment into the enclosing writer with no key of its own, as in
       * Monday.Fragments.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // Throws if readFragment yields null, which rejects the whole schedule.
          val timeRangeFields = reader.readFragment(fields[0], TuesdayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    /**
     * Type name first, then the fragment's values into the same writer, giving the flat shape that
     * Parser.fromReader reads back.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Called once per tuesday element through WeekTuesdayReader. A null __typename throws before
       * the fragment is read.
       */
      fun fromReader(reader: ResponseReader): Tuesday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Tuesday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Same shape as Monday; its fragment goes through WednesdayTimeRangeFieldsReader.
   */
  data class Wednesday(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        /**
         * The fragment key comes from this class's own fields array, not the Parser's, because the
         * two companions each hold a private array.
         */
        fun fromReader(reader: ResponseReader): Fragments {
          // Throws if readFragment yields null, which rejects the whole schedule.
          val timeRangeFields = reader.readFragment(fields[0], WednesdayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Reached through WeekWednesdayListItemReader and WeekWednesdayReader, once for each element
       * of the wednesday list.
       */
      fun fromReader(reader: ResponseReader): Wednesday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Wednesday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Same shape as Monday; its fragment goes through ThursdayTimeRangeFieldsReader.
   */
  data class Thursday(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // Throws if readFragment yields null, which rejects the whole schedule.
          val timeRangeFields = reader.readFragment(fields[0], ThursdayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Reads __typename, then the fragment from the same reader; either one being null aborts the
       * whole week.
       */
      fun fromReader(reader: ResponseReader): Thursday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Thursday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Same shape as Monday; its fragment goes through FridayTimeRangeFieldsReader.
   */
  data class Friday(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // Throws if readFragment yields null, which rejects the whole schedule.
          val timeRangeFields = reader.readFragment(fields[0], FridayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Entered from WeekFridayReader for each friday element, with the reader positioned on that
       * element's object.
       */
      fun fromReader(reader: ResponseReader): Friday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Friday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Same shape as Monday; its fragment goes through SaturdayTimeRangeFieldsReader.
   */
  data class Saturday(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // Throws if readFragment yields null, which rejects the whole schedule.
          val timeRangeFields = reader.readFragment(fields[0], SaturdayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Reads __typename before the fragment, matching the write order in marshaller above.
       */
      fun fromReader(reader: ResponseReader): Saturday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Saturday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Same shape as Monday; its fragment goes through SundayTimeRangeFieldsReader.
   */
  data class Sunday(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val timeRangeFields: OrderCompletedCallbacks
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        val timeRangeFieldsMarshaller = timeRangeFields.marshaller()
        writer.writeFragment(timeRangeFieldsMarshaller)
      }

      companion object {
        private val fields: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(
            "__typename",
            "__typename",
            null
          )
        )

        fun fromReader(reader: ResponseReader): Fragments {
          // Throws if readFragment yields null, which rejects the whole schedule.
          val timeRangeFields = reader.readFragment(fields[0], SundayTimeRangeFieldsReader)!!

          return Fragments(
            timeRangeFields
          )
        }
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)

      fragments.marshaller().marshal(writer)
    }

    companion object Parser {
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        )
      )

      /**
       * Last of the seven day parsers, reached from WeekSundayReader for each sunday element.
       */
      fun fromReader(reader: ResponseReader): Sunday {
        val __typename = reader.readString(fields[0])!!
        val fragments = Fragments.fromReader(reader)

        return Sunday(
          __typename,
          fragments
        )
      }
    }
  }

  /**
   * Holds the seven day lists. Each list is null when readList returns null for its key, empty
   * when the response gives an empty array, and otherwise keeps the elements in the order read.
   */
  data class Week(
    val __typename: String,
    val monday: List<Monday>?,
    val tuesday: List<Tuesday>?,
    val wednesday: List<Wednesday>?,
    val thursday: List<Thursday>?,
    val friday: List<Friday>?,
    val saturday: List<Saturday>?,
    val sunday: List<Sunday>?
  ) {
    /**
     * Writes the eight entries in fields order. For a null day list the lambda's ?. skips
     * iteration, and each present element is written as an object through its own day marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(fields[0], __typename)
      // Example: a monday list with two entries runs writeObject twice, once with each
      // Monday.marshaller().
      writer.writeList(fields[1], monday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
      writer.writeList(fields[2], tuesday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
      writer.writeList(fields[3], wednesday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
      writer.writeList(fields[4], thursday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
      writer.writeList(fields[5], friday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
      writer.writeList(fields[6], saturday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
      writer.writeList(fields[7], sunday) { _list, _listItemWriter -> _list?.forEach { _item -> _listItemWriter.writeObject(_item.marshaller()) } }
    }

    companion object {
      /**
       * Index 0 is the required __typename, and indices 1 to 7 are monday through sunday, each
       * with optional set to true. Both fromReader and marshaller address them by these positions,
       * so reordering the array changes what each index means in both.
       */
      private val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          "__typename",
          "__typename",
          null,
          false,
          null
        ),
        ResponseField.forList(
          "monday",
          "monday",
          null,
          true,
          null
        ),
        ResponseField.forList(
          "tuesday",
          "tuesday",
          null,
          true,
          null
        ),
        ResponseField.forList(
          "wednesday",
          "wednesday",
          null,
          true,
          null
        ),
        ResponseField.forList(
          "thursday",
          "thursday",
          null,
          true,
          null
        ),
        ResponseField.forList(
          "friday",
          "friday",
          null,
          true,
          null
        ),
        ResponseField.forList(
          "saturday",
          "saturday",
          null,
          true,
          null
        ),
        ResponseField.forList(
          "sunday",
          "sunday",
          null,
          true,
          null
        )
      )

      /**
       * Each day goes through readList with its list-item reader. ?.map keeps a null list as null,
       * while a null element inside a present list throws at it!!. Example: monday null gives
       * monday = null, an empty monday array gives an empty list, and a monday array holding one
       * null throws NullPointerException and aborts the whole parse.
       */
      fun fromReader(reader: ResponseReader): Week {
        val __typename = reader.readString(fields[0])!!
        val monday = reader.readList(fields[1], WeekMondayListItemReader)?.map { it!! }
        val tuesday = reader.readList(fields[2], WeekTuesdayListItemReader)?.map { it!! }
        val wednesday = reader.readList(fields[3], WeekWednesdayListItemReader)?.map { it!! }
        val thursday = reader.readList(fields[4], WeekThursdayListItemReader)?.map { it!! }
        val friday = reader.readList(fields[5], WeekFridayListItemReader)?.map { it!! }
        val saturday = reader.readList(fields[6], WeekSaturdayListItemReader)?.map { it!! }
        val sunday = reader.readList(fields[7], WeekSundayListItemReader)?.map { it!! }

        return Week(
          __typename,
          monday,
          tuesday,
          wednesday,
          thursday,
          friday,
          saturday,
          sunday
        )
      }
    }
  }

  /**
   * Writes the type name and time zone as strings, then nests the week under its own key through
   * writeObject, mirroring readObject in fromReader.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(fields[0], __typename)
    writer.writeString(fields[1], timeZone)
    writer.writeObject(fields[2], week.marshaller())
  }

  companion object {
    /**
     * The first argument of each ResponseField is the response key that reading and writing use,
     * and the second is the schema field it stands for. So the timeZone key carries tz_title and
     * the week key carries week_schedule. None of the three is optional.
     */
    private val fields: Array<ResponseField> = arrayOf(
      ResponseField.forString(
        "__typename",
        "__typename",
        null,
        false,
        null
      ),
      ResponseField.forString(
        "timeZone",
        "tz_title",
        null,
        false,
        null
      ),
      ResponseField.forObject(
        "week",
        "week_schedule",
        null,
        false,
        null
      )
    )

    /**
     * All three values are required. A null from readString or readObject throws
     * NullPointerException, and no partial ScheduleFields is built.
     */
    fun fromReader(reader: ResponseReader): ScheduleFields {
      // Reads follow the fields order. The week read hands its nested object to WeekReader, which
      // calls Week.fromReader.
      val __typename = reader.readString(fields[0])!!
      val timeZone = reader.readString(fields[1])!!
      val week = reader.readObject(fields[2], WeekReader)!!

      return ScheduleFields(
        __typename,
        timeZone,
        week
      )
    }
  }
}
