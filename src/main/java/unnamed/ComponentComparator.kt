package unnamed

/** Components with a rule first, then by name. */
class ComponentComparator : Comparator<ComponentBean> {
    override fun compare(o1: ComponentBean, o2: ComponentBean): Int {
        if (o1.status != o2.status) return if (o1.status) -1 else 1
        return o1.name.compareTo(o2.name)
    }
}
