package app.bean;

/**
 * <p><b>Summary:</b></p>
 * <p>The {@code BaseBean} class is the parent of the watch data models and records
 * which {@link BeanType} a model holds.</p>
 */
public class BaseBean {
    public BaseBean(BeanType type) {
        this.type = type;
    }

    public BeanType getType() {
        return type;
    }

    public BeanType type = BeanType.MtkBean;
}
