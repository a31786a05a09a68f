/*
 * A TimedLiveData whose settings come from a nested Builder: the builder holds a delay, a reset
 * switch and a null switch, and build copies them into the public fields of a new instance, while
 * the value setters only delegate.
 */
package app.livedata;

@Deprecated
public class ConfigurableTimedLiveData<T> extends TimedLiveData<T> {

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    public static class Builder<T>{

        /**
         * The defaults are a one-second delay, reset on and nulls rejected.
         */
        private int delayMillis = 1000;
        private boolean resetEnabled = true;
        private boolean allowNull;

        /**
         * The settings are copied as values, so later setter calls affect only later builds.
         */
        public ConfigurableTimedLiveData<T> build(){
            ConfigurableTimedLiveData<T> liveData = new ConfigurableTimedLiveData<>();
            liveData.delayMillis = this.delayMillis;
            liveData.allowNull = this.allowNull;
            liveData.resetEnabled = this.resetEnabled;
            return liveData;
        }

        public Builder<T> setAllowNull(boolean allowNull) {
            this.allowNull = allowNull;
            return this;
        }

        public Builder<T> setResetEnabled(boolean resetEnabled) {
            this.resetEnabled = resetEnabled;
            return this;
        }

        public Builder<T> setDelayMillis(int delayMillis) {
            this.delayMillis = delayMillis;
            return this;
        }
    }
}
