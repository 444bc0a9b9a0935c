package activity.base;

public abstract class BaseActivity3 extends BaseActivity4 {
}
