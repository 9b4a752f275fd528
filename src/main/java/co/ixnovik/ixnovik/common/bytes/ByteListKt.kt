/*
 * List helpers that narrow ints to bytes, test whether a list's size is even, take an integer mean
 * or median that falls back to a given value when the list is empty, and split a list at an index.
 */
package co.ixnovik.ixnovik.common.bytes

fun List<Int>.convertToBytes() : ByteArray {

    val byteArray = ByteArray(this.size)
    this.forEachIndexed { index, i ->
        byteArray[index] = i.toByte()
    }

    return byteArray
}

fun List<*>.isEven(): Boolean {
    return this.size % 2 == 0
}

fun List<Int>.mean(defaultValue : Int) : Int {

    if(this.isEmpty()){
        return defaultValue
    }

    var sum : Int = this.sum()
    // Integer division truncates, so [1, 2] gives 3 / 2 = 1.
    return sum / this.size
}

fun List<Int>.median(defaultValue : Int) : Int {

    if(this.isEmpty()){
        return defaultValue
    }

    val sortedList = this.sorted()

    if(this.isEven()) {
        val medianIndex = this.size / 2
        // With an even count the two middle values are averaged: [1, 3, 4, 8] gives (3 + 4) / 2 =
        // 3.
        return (sortedList[medianIndex] + sortedList[medianIndex-1]) / 2
    }

    val medianIndex = (this.size - 1) / 2

    return sortedList[medianIndex]
}

fun <T> List<T>.splitAt(index: Int): Pair<List<T>, List<T>> {

    // subList throws if index is outside 0..size, and both halves are views onto this list.
    val first = this.subList(0, index)
    val last = this.subList(index, this.size)

    return Pair(first, last)
}
