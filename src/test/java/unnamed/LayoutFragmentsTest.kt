/*
 * Checks layout and animation helpers by asserting exact worked numbers. The cases cover bias
 * alignment and its right-to-left mirroring, packed corner radii, spring specs, and a repeating
 * animation window. They also cover an updater that either writes only changed scaled sizes or
 * rounds scaled frame times, a child-removing operation, an interval table, and a sorted sparse
 * array. Each test builds its inputs directly, so the asserted numbers document the expected
 * arithmetic.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class LayoutFragmentsTest {

    @Test
    fun biasPlacesAndMirrors() {
        val start = HorizontalAlignment(HorizontalBias(-1f))
        // Bias -1 sits at offset 0 of 100 in LTR, and RTL mirrors it to the far edge, 100.
        assertEquals(0, start.calculateAlignment(100, LayoutDirection.Ltr))
        assertEquals(100, start.calculateAlignment(100, LayoutDirection.Rtl))
        val half = HorizontalAlignment(HorizontalBias(.5f))
        assertEquals(half, HorizontalAlignment(HorizontalBias(.5f)))
        assertEquals(half.hashCode(), HorizontalAlignment(HorizontalBias(.5f)).hashCode())
        assertNotEquals(half, start)
    }

    @Test
    fun cornerRadiusDescribesAndComparesBits() {
        assertEquals("CornerRadius.circular(4.0)", CornerRadiusHelper.describe(TaskFormComponents.packFloats(4f, 4f)))
        assertEquals("CornerRadius.elliptical(2.0, 3.5)", CornerRadiusHelper.describe(TaskFormComponents.packFloats(2f, 3.5f)))
        // Only one decimal is kept, so -1.26f is described as -1.2.
        assertEquals("CornerRadius.circular(-1.2)", CornerRadiusHelper.describe(TaskFormComponents.packFloats(-1.26f, -1.26f)))
        // Expected false because the comparison is on the packed bits: -0f equals 0f as a float,
        // yet its sign bit differs.
        assertFalse(CornerRadiusHelper.isEqual(CornerRadiusHelper.Zero, TaskFormComponents.packFloats(-0f, 0f)))
    }

    @Test
    fun springSpecBuildsItsSpring() {
        val conv = Converter { x: Any? -> ValueVector(x as Float) }
        // Given only a threshold, the spring has damping ratio 1 and stiffness 1500, and the
        // converter turns 0.5f into a one-value vector.
        val spring = SizedTransformSpec(0.5f).apply(conv) as VectorizedSpring
        assertEquals(1f, spring.dampingRatio, 0f)
        assertEquals(1500f, spring.stiffness, 0f)
        assertArrayEquals(floatArrayOf(0.5f), spring.visibilityThreshold.values, 0f)
        // A null threshold stays null rather than being converted.
        assertNull((SizedTransformSpec(0.2f, 300f, null).apply(conv) as VectorizedSpring).visibilityThreshold)
        assertEquals(SizedTransformSpec(0.5f), SizedTransformSpec(0.5f))
        assertEquals(SizedTransformSpec(0.5f).hashCode(), SizedTransformSpec(0.5f).hashCode())
        assertNotEquals(SizedTransformSpec(0.5f), SizedTransformSpec(0.6f))
    }

    /** A 100 ms linear tween from 0 to 100. */
    private val tween = object : TimedVectorAnimation {
        override fun getDelayMillis() = 0
        override fun getDurationMillis() = 100
        override fun getVelocityFromNanos(t: Long, a: ValueVector?, b: ValueVector?, v: ValueVector?) = ValueVector(1000f)
        // The value equals elapsed milliseconds, so it reaches 100 at 100 ms.
        override fun getValueFromNanos(t: Long, a: ValueVector?, b: ValueVector?, v: ValueVector?) = ValueVector(t / 1_000_000f)
        override fun isInfinite() = false
        override fun getDurationNanos(a: ValueVector?, b: ValueVector?, v: ValueVector?) = 100_000_000L
    }

    @Test
    fun periodicWindowRepeatsForever() {
        val window = PeriodicWindow(tween)
        // 250 ms into a 100 ms tween is 50 ms into its third run, and a negative time clamps to 0.
        assertEquals(50_000_000L, window.wrap(250_000_000L))
        assertEquals(0L, window.wrap(-5L))
        val v0 = ValueVector(0f)
        // Wrapped to 50 ms, the tween gives 50 on the 0 to 100 range.
        assertEquals(50f, window.getValueFromNanos(250_000_000L, ValueVector(0f), ValueVector(100f), v0).values[0], 0f)
        // Later repetitions start with the velocity the first one ended with.
        assertSame(v0, window.repetitionStartVelocity(50_000_000L, null, v0, null))
        // At 150 ms, in the second run, the start velocity is the tween's end velocity, 1000,
        // rather than v0.
        assertEquals(1000f, window.repetitionStartVelocity(150_000_000L, null, v0, null).values[0], 0f)
        assertTrue(window.isInfinite)
        assertEquals(Long.MAX_VALUE, window.getDurationNanos(null, null, null))
    }

    @Test
    fun sizeModeWritesOnlyChanges() {
        var writes = 0
        val state = object : MutableState(PackedSize(TaskFormComponents.packFloats(150f, 60f))) {
            override fun setValue(newValue: Any?) { writes++; super.setValue(newValue) }
        }
        val update = SizeOrRoundingUpdater(1.5f, state)
        // Scale 1.5 turns 100x40 into 150x60, which equals the current value, so nothing is
        // written. Then 100x50 becomes 150x75 and writes once.
        update(PackedSize(TaskFormComponents.packFloats(100f, 40f)))
        assertEquals(0, writes)
        update(PackedSize(TaskFormComponents.packFloats(100f, 50f)))
        assertEquals(1, writes)
        assertEquals(PackedSize(TaskFormComponents.packFloats(150f, 75f)), state.value)
    }

    @Test
    fun frameModeRoundsPlayTime() {
        val t = SizeAnimationState()
        val frame = SizeOrRoundingUpdater(t, 2f)
        // The first frame only records its time, 1000 ns, as the start and marks the state
        // initialized.
        frame(1_000L)
        assertEquals(true, t.initialized.state.value)
        // Elapsed 1_001_001 - 1000 = 1_000_001, divided by scale 2, is 500_000.5, which rounds to
        // 500_001.
        frame(1_001_001L)
        assertEquals(1_000L, t.animatable.value)
        assertEquals(500_001L, t.valueAnimatable.value)
        assertEquals(500_001L, t.framePlayTime)
        assertFalse(t.frameScaleToEnd)
        // An outer transition owns the play time; a seeking one ignores frames.
        t.lastTarget = Any()
        // With an outer target set, the play time becomes (2_001_000 - 1000) / 2 = 1_000_000,
        // while valueAnimatable keeps its old value.
        frame(2_001_000L)
        assertEquals(500_001L, t.valueAnimatable.value)
        assertEquals(1_000_000L, t.framePlayTime)
        t.seeking = true
        frame(9_000_000L)
        assertEquals(1_000_000L, t.framePlayTime)

        val unscaled = SizeAnimationState()
        // Scale 0 leaves time unscaled, giving 30 - 10 = 20, and marks the play as scaled to its
        // end.
        SizeOrRoundingUpdater(unscaled, 0f).apply { invoke(10L); invoke(30L) }
        assertEquals(20L, unscaled.framePlayTime)
        assertTrue(unscaled.frameScaleToEnd)
        val e = assertThrows(IllegalArgumentException::class.java) { SizeOrRoundingUpdater(SizeAnimationState(), Float.NaN)(5L) }
        assertEquals("Cannot round NaN value.", e.message)
    }

    @Test
    fun removeIndexOpRemovesChildren() {
        val node = NodeList(mutableListOf<Any>("a", "b", "c", "d"))
        val applier = EditorSupport().apply { this.node = node }
        // The arguments are index 1 and count 2, so b and c are removed.
        RemoveIndexOp.INSTANCE.apply(OperationArgs(intArrayOf(1, 2), arrayOf()), applier, null, null)
        assertEquals(listOf("a", "d"), node.children)
        assertEquals(listOf("removeIndex", "count"), (0..1).map { RemoveIndexOp.INSTANCE.opName(it) })
    }

    @Test
    fun segmentTableFindsIntervals() {
        val g1 = object : Groups {}
        val g2 = object : Groups {}
        val table = SegmentTable().apply { tree = SegmentTree() }
        table.append(3, g1)
        // The zero-length append leaves the tree at two segments, while size counts 3 + 0 + 2 = 5.
        table.append(0, g1)
        table.append(2, g2)
        assertEquals(5, table.size)
        assertEquals(2, (table.tree as SegmentTree).size)
        // Index 4 falls in the segment that starts at 3 with length 2, and index 3 returns that
        // same segment object.
        val hit = table.findSegment(4)
        assertEquals(listOf(3, 2, g2), listOf(hit.start, hit.length, hit.value))
        assertSame(hit, table.findSegment(3))
        assertSame(g1, table.findSegment(2).value)
        assertSame(g1, table.findSegment(0).value)
        assertEquals("Index 5, size 5", assertThrows(IndexOutOfBoundsException::class.java) { table.findSegment(5) }.message)
        assertEquals("Index -1, size 5", assertThrows(IndexOutOfBoundsException::class.java) { table.findSegment(-1) }.message)
        assertEquals("size should be >=0, but was -1",
            assertThrows(IllegalArgumentException::class.java) { table.append(-1, g1) }.message)

        // indexOf returns the int paired with the key, and -1 for an absent key.
        val keys = SegmentTable().apply { tree = KeyIndexMap(arrayOf("a", "b"), intArrayOf(0, 4)) }
        assertEquals(4, keys.indexOf("b"))
        assertEquals(-1, keys.indexOf("z"))
    }

    @Test
    fun sparseArrayKeepsKeysSortedAndGrows() {
        val a = SparseObjectArray()
        assertEquals("{}", a.toString())
        // An empty array still holds 13 key slots.
        assertEquals(13, a.keys.size)
        // Keys stay sorted whatever the insertion order, and a repeated key replaces its value.
        a.put(5, "e"); a.put(1, "a"); a.put(3, "c"); a.put(3, "C")
        assertEquals("{1=a, 3=C, 5=e}", a.toString())
        a.values[1] = ComposeSupport.DELETED
        // Key 3, marked deleted, no longer counts or prints, and key 2 sorts between 1 and 5.
        a.put(2, "b")
        assertEquals(3, a.size)
        assertEquals("{1=a, 2=b, 5=e}", a.toString())

        // The clone has its own storage, so puts on it leave a unchanged.
        val copy = a.clone()
        copy.put(4, "d")
        assertEquals("{1=a, 2=b, 5=e}", a.toString())
        assertEquals("{1=a, 2=b, 4=d, 5=e}", copy.toString())
        for (k in 10 until 20) copy.put(k, k)
        assertEquals(14, copy.size)
        // Fourteen entries outgrow the 13 slots, and the key array grows to 29 while staying
        // sorted.
        assertEquals(29, copy.keys.size)
        assertArrayEquals(intArrayOf(1, 2, 4, 5) + (10 until 20).toList(), copy.keys.copyOf(14))
        a.put(0, a)
        // A map that holds itself prints (this Map) instead of recursing.
        assertEquals("{0=(this Map), 1=a, 2=b, 5=e}", a.toString())
    }
}
